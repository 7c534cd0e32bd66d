// Stand-in for IC2's MachineRecipeResult: a recipe matched for a machine's input, its output and what the input is left as once taken.
package ic2.api.recipe;

public class MachineRecipeResult<RI, RO, I> {
    private final MachineRecipe<RI, RO> recipe;
    private final RO output;
    private final I adjustedInput;

    public MachineRecipeResult(MachineRecipe<RI, RO> recipe, RO output, I adjustedInput) {
        this.recipe = recipe;
        this.output = output;
        this.adjustedInput = adjustedInput;
    }

    public MachineRecipe<RI, RO> getRecipe() { return recipe; }

    public RO getOutput() { return output; }

    public I getAdjustedInput() { return adjustedInput; }
}
