// Stand-in for IC2's MachineRecipe: one recipe of a machine, its input, output and what else it asks (metadata).
package ic2.api.recipe;

import net.minecraft.nbt.NBTTagCompound;

public class MachineRecipe<I, O> {
    private final I input;
    private final O output;
    private final NBTTagCompound meta;

    public MachineRecipe(I input, O output) { this(input, output, null); }

    public MachineRecipe(I input, O output, NBTTagCompound meta) {
        this.input = input;
        this.output = output;
        this.meta = meta;
    }

    public I getInput() { return input; }

    public O getOutput() { return output; }

    /** What else the recipe asks, such as the ore washing plant's water ("amount"); null when nothing. */
    public NBTTagCompound getMetaData() { return meta; }
}
