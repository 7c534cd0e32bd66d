// Stand-in for IC2's MachineRecipe: one recipe of a machine, its input and output.
package ic2.api.recipe;

public class MachineRecipe<I, O> {
    private final I input;
    private final O output;

    public MachineRecipe(I input, O output) {
        this.input = input;
        this.output = output;
    }

    public I getInput() { return input; }

    public O getOutput() { return output; }
}
