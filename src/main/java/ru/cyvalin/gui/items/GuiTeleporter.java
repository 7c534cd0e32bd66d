/*
 * Client-side screen listing the teleport targets stored on the teleporter item stack, plus a
 * sound toggle button. The list is rebuilt from the stack only when ItemTeleporter.getSyncVersion
 * changes, which is checked at construction and on each func_73876_c call. Clicks never edit the
 * stack here: selecting or deleting a target sends a PacketTeleporterAction with the row index to
 * the server, and the new state arrives with a later version.
 */
package ru.cyvalin.gui.items;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.gui.CustomButton;
import ic2.core.gui.MouseButton;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ru.cyvalin.MainWI;
import ru.cyvalin.container.items.ContainerTeleporter;
import ru.cyvalin.gui.elements.DeleteButtonWidget;
import ru.cyvalin.gui.elements.WidgetScrollableList;
import ru.cyvalin.items.tools.ItemTeleporter;
import ru.cyvalin.utils.TeleportTarget;
import ru.cyvalin.wnet.packet.PacketTeleporterAction;

@SideOnly(Side.CLIENT)
public class GuiTeleporter extends GuiIC2<ContainerTeleporter> {
    private final WidgetScrollableList coordList;
    /**
     * Starting at -1 makes the first rebuildList call build the list, unless the stack's version
     * is itself -1.
     */
    private int lastSyncVersion = -1;

    public GuiTeleporter(ContainerTeleporter container) {
        super(container, 223);

        // Клик по иконке звука
        addElement(new CustomButton(this, 7, 13, 13, 13,
                mouseButton -> IC2.network.get(false).sendContainerEvent(container, "1")
        ));

        // Список координат
        coordList = new WidgetScrollableList(this, 7, 27, 162, 111, new ArrayList());
        addElement(coordList);
        rebuildList();
    }

    private void rebuildList() {
        ItemStack stack = this.container.base.getActualStack();
        int currentVersion = ItemTeleporter.getSyncVersion(stack);
        // An unchanged version means the rows still match the stack, so the list is neither
        // cleared nor rebuilt.
        if (currentVersion == this.lastSyncVersion) return;
        this.lastSyncVersion = currentVersion;
        this.coordList.clear();
        List<TeleportTarget> targets = ItemTeleporter.getTargets(stack);
        // sel picks the row that gets the check mark; a value outside 0 to size-1 marks no row.
        int sel = ItemTeleporter.getSelectedIndex(stack);

        for (int i = 0; i < targets.size(); i++) {
            TeleportTarget target = targets.get(i);
            // index is a per-row copy of i, so each anonymous row keeps its own position for the
            // packets below; it is fixed when the list is built.
            int index = i;
            boolean isSelected = (i == sel);

            this.coordList.addItem(new WidgetScrollableList.IWidgetListItem() {
                @Override
                public String getName() {
                    // The dimension defaults to 0 when field_146297_k or its world is null, so
                    // then every target outside dimension 0 is shown as another dimension.
                    int currentDimension = 0;
                    if (field_146297_k != null && field_146297_k.field_71441_e != null) {
                        currentDimension = field_146297_k.field_71441_e.field_73011_w.getDimension();
                    }

                    boolean isInterdimensional = target.getDimension() != currentDimension;

                    String prefix = isSelected ? "§a[✓] §f" : "§7";
                    String colorCode = isInterdimensional ? "§d" : "§f"; // Light Purple для инфо-блоков межмирного телепорта
                    String dimIndicator = isInterdimensional ? " §5[Dim " + target.getDimension() + "]" : " §8[Local]";

                    // For an unselected target "Base" in dimension -1 at (10, 64, -5), seen from
                    // dimension 0, this yields "§7§dBase §5[Dim -1] §7(10, 64, -5)".
                    return prefix + colorCode + target.getName() + dimIndicator + " §7(" + target.getPos().func_177958_n() + ", " + target.getPos().func_177956_o() + ", " + target.getPos().func_177952_p() + ")";
                }

                @Override
                public void onClick(MouseButton button) {
                    if (button == MouseButton.left) {
                        // Only the left button acts, sending action 0 with this row's index.
                        MainWI.NETWORK.sendToServer(new PacketTeleporterAction(0, index));
                    }
                }

                @Override
                public List<WidgetScrollableList.IClickableWidget> getWidgets() {
                    List<WidgetScrollableList.IClickableWidget> widgets = new ArrayList();
                    // The row's delete widget sends action 1 with the same index.
                    widgets.add(new DeleteButtonWidget(10, 10, (button) -> MainWI.NETWORK.sendToServer(new PacketTeleporterAction(1, index))));
                    return widgets;
                }
            });
        }

    }

    public void func_73876_c() {
        super.func_73876_c();
        // rebuildList runs on every call, but its version check makes it return at once unless the
        // stack has changed.
        rebuildList();
    }

    protected void drawBackgroundAndTitle(float partialTicks, int mouseX, int mouseY) {
        this.bindTexture();
        // After the background, the sound button's 7,13 icon is drawn from texture u 179 while
        // getIsPlayingSound is true and 194 otherwise; the button itself only sends container
        // event "1".
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        // Иконка звука зависит от того, воспроизводится ли звук
        this.func_73729_b(field_147003_i + 7, field_147009_r + 13, this.container.base.getIsPlayingSound() ? 179 : 194, 64, 13, 13);
    }

    protected ResourceLocation getTexture() {
        return new ResourceLocation("cyvalin", "textures/gui/gui_composite_saber.png");
    }
}
