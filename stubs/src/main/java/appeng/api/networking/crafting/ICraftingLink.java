// Stand-in for AE2's ICraftingLink: a running crafting job, as its requester holds it.
package appeng.api.networking.crafting;

public interface ICraftingLink {
    boolean isDone();

    boolean isCanceled();
}
