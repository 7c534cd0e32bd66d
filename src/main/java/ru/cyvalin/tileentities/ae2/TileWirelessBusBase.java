/*
 * Base tile for wireless AE2 buses: it turns a numeric key string into a grid lookup, joins that
 * grid only while the block is inside an active Wireless Access Point's range, and charges grid
 * power on each consumePower call. maintainConnection is the periodic driver: every 20 calls it
 * recounts peers and, while offline, calls tryConnect every 40 calls. tryConnect registers the
 * tile in a static per-key list shared by every instance, and disconnect removes it; that list
 * enforces the 64-per-class limit. checkSecurity and consumePower report success and move
 * busStatus, which setBusStatus and the stream methods push to clients.
 */
package ru.cyvalin.tileentities.ae2;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.config.FuzzyMode;
import appeng.api.config.PowerMultiplier;
import appeng.api.config.RedstoneMode;
import appeng.api.config.SecurityPermissions;
import appeng.api.config.Upgrades;
import appeng.api.features.ILocatable;
import appeng.api.implementations.tiles.IWirelessAccessPoint;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IMachineSet;
import appeng.api.networking.energy.IEnergyGrid;
import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.security.ISecurityGrid;
import appeng.api.util.DimensionalCoord;
import appeng.me.helpers.MachineSource;
import appeng.tile.AEBaseTile;
import appeng.tile.networking.TileWireless;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

import ru.cyvalin.blocks.ae2.BusStatus;

/**
 * Базовый класс для беспроводных шин. Содержит логику проверки безопасности,
 * потребления питания и подключения к сети AE2 через Wireless Access Point.
 * Подключение работает по принципу "ключ → сеть".
 */
public abstract class TileWirelessBusBase extends AEBaseTile implements ITickable, IActionHost {

    // === Константы потребления энергии ===
    /**
     * Постоянное потребление AE-энергии в тик для поддержания подключения к сети.
     */
    private static final double POWER_PER_TICK = 8.0;

    // === Разное ===
    /** Подключённые шины, сгруппированные по ключу сети. */
    private static final Map<Long, List<TileWirelessBusBase>> BUS_COUNT_MAP = new HashMap<>();
    /** Максимальное количество шин одного типа на один ключ сети. */
    private static final int MAX_BUSES_PER_TYPE = 64;

    // === Состояние ===
    /** Количество подключённых шин того же типа на этом ключе (для отображения в GUI). */
    protected int usedSlots = 0;

    // === Подключение по ключу ===
    /** Статус подключения к сети. */
    protected BusStatus busStatus = BusStatus.OFFLINE;
    /** Тиков до следующей попытки переподключения. */
    protected int reconnectTimer = 0;
    /** Счётчик подряд неудачных проверок безопасности. */
    protected int securityFailCount = 0;
    /** Сеть AE2, к которой подключена шина (null если не подключена). */
    protected IGrid targetGrid;
    /** Числовой ключ сети, полученный из строки ключа. -1 если ключа нет. */
    protected long securityKey = -1L;
    /** ID игрока, с чьими правами работает шина (из предмета, иначе того, кто её поставил). -1 если не получен. */
    protected int ownerId = -1;
    /** Строка ключа шифрования из NBT предмета. */
    protected String encryptionKey = "";
    /** Флаг состояния подключения. true если успешно подключена к сети. */
    protected boolean isConnected = false;

    // === Режимы красного камня и нечёткого поиска ===
    /** Режим работы с сигналом красного камня (из appeng.api.config.RedstoneMode). */
    protected RedstoneMode rsMode = RedstoneMode.IGNORE;
    /** Режим нечётких фильтров (из appeng.api.config.FuzzyMode). */
    protected FuzzyMode fuzzyMode = FuzzyMode.IGNORE_ALL;
    /** Последнее известное состояние сигнала красного камня. */
    protected boolean lastRedstone = false;
    /** Получен импульс красного камня в режиме SIGNAL_PULSE. */
    protected boolean pulseQueued = false;
    /** Хост, найденный по ключу сети. */
    protected IActionHost linkedHost;
    /** Внутреннее хранилище предметов-фильтров (9 слотов). */
    protected ItemStackHandler filterInventory = new ItemStackHandler(9) {
        // Any change to the filter slots goes through the outer tile's save-marking call, so
        // filter edits are persisted with the tile.
        @Override protected void onContentsChanged(int slot) { TileWirelessBusBase.this.func_70296_d(); }
    };
    /** Внутреннее хранилище установленных карт улучшения (4 слота, по одной карте в слоте). */
    protected ItemStackHandler upgradeInventory = new ItemStackHandler(4) {
        // Same persistence hook as the filter inventory, applied to the upgrade slots.
        @Override protected void onContentsChanged(int slot) { TileWirelessBusBase.this.func_70296_d(); }
        // One card per slot, so at most four cards in total are ever counted across the four
        // slots.
        @Override public int getSlotLimit(int slot) { return 1; }
    };
    /** Тиков до следующего обновления счётчика занятых слотов. */
    private int limiterTick = 0;
    private boolean limitNotified = false;
    /** Ключ, под которым шина зарегистрирована в BUS_COUNT_MAP. */
    private long registeredKey = -1L;

    /**
     * Определяет тип карты улучшения по ItemStack.
     * @param stack проверяемый предмет
     * @return тип улучшения или null, если предмет не является картой
     */
    public static Upgrades typeOf(ItemStack stack) {
        // Checks the AE2 card definitions one by one and returns the first match; an empty stack
        // or any non-card item gives null.
        if (stack.func_190926_b()) return null;
        if (AEApi.instance().definitions().materials().cardSpeed().isSameAs(stack))    return Upgrades.SPEED;
        if (AEApi.instance().definitions().materials().cardCapacity().isSameAs(stack)) return Upgrades.CAPACITY;
        if (AEApi.instance().definitions().materials().cardFuzzy().isSameAs(stack))    return Upgrades.FUZZY;
        if (AEApi.instance().definitions().materials().cardRedstone().isSameAs(stack)) return Upgrades.REDSTONE;
        if (AEApi.instance().definitions().materials().cardCrafting().isSameAs(stack)) return Upgrades.CRAFTING;
        if (AEApi.instance().definitions().materials().cardInverter().isSameAs(stack)) return Upgrades.INVERTER;
        return null;
    }

    /**
     * Проверяет, является ли предмет одной из карт улучшения AE2.
     * @param stack проверяемый предмет
     * @return true если предмет - одна из поддерживаемых карт улучшения
     */
    public static boolean isUpgradeCard(ItemStack stack) {
        // Accepts the same six card kinds that typeOf recognises, so a stack passing this check
        // always maps to a non-null type there.
        if (stack.func_190926_b()) return false;
        return AEApi.instance().definitions().materials().cardSpeed().isSameAs(stack)
                || AEApi.instance().definitions().materials().cardCapacity().isSameAs(stack)
                || AEApi.instance().definitions().materials().cardFuzzy().isSameAs(stack)
                || AEApi.instance().definitions().materials().cardRedstone().isSameAs(stack)
                || AEApi.instance().definitions().materials().cardCrafting().isSameAs(stack)
                || AEApi.instance().definitions().materials().cardInverter().isSameAs(stack);
    }

    /**
     * Returns the live handler rather than a copy, so callers that change it trigger the same save
     * hook.
     */
    public ItemStackHandler getUpgradeInventory() { return upgradeInventory; }

    public int getUsedSlots() { return usedSlots; }

    public int getMaxSlots() { return MAX_BUSES_PER_TYPE; }

    /**
     * True once the per-key count for this class hits 64; tryConnect also forces usedSlots to 64
     * when it refuses a connection for that reason.
     */
    public boolean isLimitReached() { return usedSlots >= MAX_BUSES_PER_TYPE; }

    /**
     * Does nothing without a world, on the client side, or with no parsed key (-1), so a bus
     * placed with a bad key never retries.
     */
    protected void maintainConnection() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        if (securityKey == -1L) return;

        // The peer count is refreshed every 20 calls, not on every call, because countSameType
        // walks the whole list for the key.
        if (++limiterTick >= 20) {
            limiterTick = 0;
            refreshUsedSlots();
        }

        // reconnectTimer starts at 0, so the first call while offline connects at once (0
        // decrements to -1); after that, retries come every 40 calls until isConnected is true.
        if (!isConnected && --reconnectTimer <= 0) {
            reconnectTimer = 40;
            tryConnect();
        }
    }

    /**
     * Counts only entries whose runtime class is exactly this bus's class, so different bus
     * subclasses sharing one key each get their own 64-entry limit.
     */
    private int countSameType(long key) {
        List<TileWirelessBusBase> buses = BUS_COUNT_MAP.get(key);
        if (buses == null) return 0;
        int count = 0;
        for (TileWirelessBusBase bus : buses) {
            if (bus.getClass() == this.getClass()) count++;
        }
        return count;
    }

    /**
     * Adds up stack counts of matching cards, then caps the sum at the per-type maximum. For
     * example, three inverter cards count as 1, and four speed cards count as 4.
     */
    public int getInstalledUpgrades(Upgrades upgrade) {
        int count = 0;
        for (int i = 0; i < upgradeInventory.getSlots(); i++) {
            ItemStack stack = upgradeInventory.getStackInSlot(i);
            if (!stack.func_190926_b() && isUpgrade(stack, upgrade))
                count += stack.func_190916_E();
        }
        return Math.min(count, getMaxUpgradesForBus(upgrade));
    }

    /** Максимально допустимое количество каждой карты для данного типа шины. */
    public int getMaxUpgradesForBus(Upgrades upgrade) {
        // Unknown or unsupported upgrade types get 0, so getInstalledUpgrades reports none of them
        // even if such a card is installed.
        switch (upgrade) {
            case SPEED:    return 4;
            case CAPACITY: return 2;
            case FUZZY:    return 1;
            case REDSTONE: return 1;
            case CRAFTING: return 1;
            case INVERTER: return 1;
            default:       return 0;
        }
    }

    private boolean isUpgrade(ItemStack stack, Upgrades upgrade) {
        return typeOf(stack) == upgrade;
    }

    /** Предметов за тик в зависимости от скорости. Базовая скорость — 1. */
    protected int calculateItemsToSend() {
        // Maps the capped speed card count to a throughput: 0 cards gives 1, and 1, 2, 3 and 4
        // cards give 8, 32, 64 and 96.
        switch (getInstalledUpgrades(Upgrades.SPEED)) {
            case 1:  return 8;
            case 2:  return 32;
            case 3:  return 64;
            case 4:  return 96;
            default: return 1;
        }
    }

    /** Доступных слотов фильтра. Базовая — 1, каждая карта ёмкости +4. */
    public int availableSlots() {
        // With 1 capacity card this is 1+4=5 slots, and with 2 it is 1+8=9. The min keeps the
        // result within the nine real filter slots.
        return Math.min(1 + getInstalledUpgrades(Upgrades.CAPACITY) * 4, filterInventory.getSlots());
    }

    // ==================== СИНХРОНИЗАЦИЯ ====================

    public BusStatus getBusStatus() { return busStatus; }

    /**
     * Each subclass names the AE2 permission its owner must hold; checkSecurity tests ownerId
     * against it.
     */
    protected abstract SecurityPermissions getRequiredPermission();

    /**
     * A repeated value returns early, so no sync packet is sent when nothing changed.
     */
    protected void setBusStatus(BusStatus newStatus) {
        if (busStatus == newStatus) return;
        busStatus = newStatus;
        // Client sync and the neighbour/world update happen only on a live server-side tile; on a
        // client copy, only the field changes.
        if (field_145850_b != null && !field_145850_b.field_72995_K && !func_145837_r()) {
            markForUpdate();
            field_145850_b.func_175664_x(field_174879_c);
        }
    }

    /**
     * Restores the key, owner, inventories and modes from the saved compound. An empty key leaves
     * securityKey at its current value, which is -1 on a new tile.
     */
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        encryptionKey = compound.func_74779_i("encryptionKey");
        if (compound.func_74764_b("ownerId")) ownerId = compound.func_74762_e("ownerId");
        else ownerId = -1;
        // A key that does not parse as a long falls back to -1, which keeps the bus permanently
        // idle in maintainConnection and tryConnect.
        if (!encryptionKey.isEmpty()) {
            try { securityKey = Long.parseLong(encryptionKey); }
            catch (NumberFormatException e) { securityKey = -1L; }
        }
        if (compound.func_74764_b("Filters"))  filterInventory.deserializeNBT(compound.func_74775_l("Filters"));
        if (compound.func_74764_b("Upgrades")) upgradeInventory.deserializeNBT(compound.func_74775_l("Upgrades"));
        // Modes are stored as enum ordinals, so an out-of-range index falls back to the default.
        // Reordering the AE2 enums would change what saved numbers mean.
        if (compound.func_74764_b("rsMode")) {
            int index = compound.func_74762_e("rsMode");
            RedstoneMode[] modes = RedstoneMode.values();
            rsMode = (index >= 0 && index < modes.length) ? modes[index] : RedstoneMode.IGNORE;
        }
        if (compound.func_74764_b("fuzzyMode")) {
            int index = compound.func_74762_e("fuzzyMode");
            FuzzyMode[] modes = FuzzyMode.values();
            fuzzyMode = (index >= 0 && index < modes.length) ? modes[index] : FuzzyMode.IGNORE_ALL;
        }
    }

    /**
     * Appends status and used-slot count after the parent's data; readFromStream must read them
     * back in this exact order.
     */
    @Override
    protected void writeToStream(ByteBuf data) throws IOException {
        super.writeToStream(data);
        // The status ordinal is written as a single byte, so the enum must stay within what
        // readByte can return as a non-negative value.
        data.writeByte(busStatus.ordinal());
        data.writeByte(usedSlots);
    }

    /**
     * Returns true when either the parent or one of the two bus fields changed, which tells the
     * caller a client refresh is due.
     */
    @Override
    protected boolean readFromStream(ByteBuf data) throws IOException {
        boolean changed = super.readFromStream(data);
        int ord = data.readByte();
        // An unknown status ordinal is ignored rather than applied, so the client keeps its last
        // known status.
        if (ord >= 0 && ord < BusStatus.values().length) {
            BusStatus newStatus = BusStatus.values()[ord];
            if (newStatus != busStatus) { busStatus = newStatus; changed = true; }
        }
        // usedSlots never exceeds 64, so the signed byte read comes back as the same value that
        // was written.
        int used = data.readByte();
        if (used != usedSlots) { usedSlots = used; changed = true; }
        return changed;
    }

    /**
     * Writes the same keys that the load method reads. ownerId is always written, even when it is
     * -1, so a reload restores -1 explicitly.
     */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        compound.func_74778_a("encryptionKey", encryptionKey);
        compound.func_74768_a("ownerId", ownerId);
        compound.func_74782_a("Filters",  filterInventory.serializeNBT());
        compound.func_74782_a("Upgrades", upgradeInventory.serializeNBT());
        compound.func_74768_a("rsMode", rsMode.ordinal());
        compound.func_74768_a("fuzzyMode", fuzzyMode.ordinal());
        return compound;
    }

    /**
     * Recounts peers for securityKey. A sync is sent only when the number differs, and
     * limitNotified is reset only then.
     */
    private void refreshUsedSlots() {
        int used = countSameType(securityKey);
        if (used != usedSlots) {
            usedSlots = used;
            limitNotified = false;
            markForUpdate();
        }
    }

    /**
     * The item-handler capability is offered on every side, including a null facing, and it
     * exposes only the filter slots, not the upgrades.
     */
    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(filterInventory);
        return super.getCapability(capability, facing);
    }

    /**
     * Проверяет, находится ли блок в "спящем" режиме по сигналу красного камня.
     */
    protected boolean isSleeping() {
        // Without a redstone card the bus is never asleep, whatever the mode or signal.
        if (getInstalledUpgrades(Upgrades.REDSTONE) <= 0) return false;
        if (field_145850_b == null) return false;
        boolean powered = field_145850_b.func_175640_z(field_174879_c);
        switch (rsMode) {
            case HIGH_SIGNAL:  return !powered;
            case LOW_SIGNAL:   return powered;
            // In pulse mode this always reports sleeping; the rising edge is recorded separately
            // in pulseQueued by onNeighborChanged.
            case SIGNAL_PULSE: return true;
            default:           return false;
        }
    }

    /**
     * Acts only on a change of the powered state, so repeated neighbour updates with the same
     * signal do nothing.
     */
    public void onNeighborChanged() {
        if (field_145850_b == null) return;
        boolean powered = field_145850_b.func_175640_z(field_174879_c);
        if (powered != lastRedstone) {
            lastRedstone = powered;
            // A pulse is queued only on a rising edge (unpowered to powered), in pulse mode, with
            // a redstone card installed; a falling edge just updates lastRedstone.
            if (powered && rsMode == RedstoneMode.SIGNAL_PULSE
                    && getInstalledUpgrades(Upgrades.REDSTONE) > 0) {
                pulseQueued = true;
            }
        }
    }

    /**
     * Проверяет соответствие кандидата фильтру с учётом режима нечёткого поиска.
     * Если ни одной нечёткой карты нет, используется строгий режим (стандартное стеканье).
     */
    protected boolean matchesFilter(ItemStack filter, ItemStack candidate) {
        // Both stacks must be non-empty and of the same item before any mode is considered.
        if (filter.func_190926_b() || candidate.func_190926_b()) return false;
        if (filter.func_77973_b() != candidate.func_77973_b()) return false;

        // Without a fuzzy card, matching falls back to the Forge stackability test, so damage and
        // NBT must also agree.
        if (getInstalledUpgrades(Upgrades.FUZZY) <= 0) {
            return ItemHandlerHelper.canItemStacksStack(filter, candidate);
        }

        // Нечёткий поиск по прочности через FuzzyMode
        if (filter.func_77984_f() && candidate.func_77984_f()) {
            // Damage is compared against a break point derived from the filter's maximum damage,
            // not the candidate's.
            int filterDamage = filter.func_77952_i();
            int candidateDamage = candidate.func_77952_i();
            int maxDamage = filter.func_77958_k();
            // IGNORE_ALL accepts any damage value, as long as both items are damageable.
            if (fuzzyMode == FuzzyMode.IGNORE_ALL) return true;
            // The break point splits damage into two bands, and the stacks match when both fall in
            // the same band. For example, if the break point is 100, damages 20 and 80 match,
            // while 20 and 150 do not.
            int breakPoint = fuzzyMode.calculateBreakPoint(maxDamage);
            boolean filterIsFresh    = filterDamage    < breakPoint;
            boolean candidateIsFresh = candidateDamage < breakPoint;
            return filterIsFresh == candidateIsFresh;
        }
        // With a fuzzy card and at least one non-damageable stack, any stack of the same item
        // matches, regardless of its NBT.
        return true;
    }

    public RedstoneMode getRsMode() { return rsMode; }
    /**
     * Setters mark the tile for saving but do not call setBusStatus or send a sync packet.
     */
    public void setRsMode(RedstoneMode mode) { this.rsMode = mode; this.func_70296_d(); }

    public FuzzyMode getFuzzyMode() { return fuzzyMode; }
    public void setFuzzyMode(FuzzyMode mode) { this.fuzzyMode = mode; this.func_70296_d(); }

    /**
     * Устанавливает ключ шифрования и владельца из NBT предмета (без владельца в предмете —
     * поставившего игрока) и пытается подключиться.
     */
    public void setEncryptionKeyFromItem(ItemStack stack, EntityLivingBase placer) {
        // Nothing changes when the item carries no encryptionKey tag, so the tile keeps its
        // previous key, owner and connection.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("encryptionKey")) {
            this.encryptionKey = stack.func_77978_p().func_74779_i("encryptionKey");
            if (stack.func_77978_p().func_74764_b("ownerId")) this.ownerId = stack.func_77978_p().func_74762_e("ownerId");
            else ownerId = placer instanceof EntityPlayer ? AEApi.instance().registries().players().getID(((EntityPlayer) placer).func_146103_bH()) : -1;
            // A non-numeric key becomes -1, and the tryConnect below then returns at once.
            try { this.securityKey = Long.parseLong(encryptionKey); }
            catch (NumberFormatException e) { this.securityKey = -1L; }
            tryConnect();
        }
    }

    // ==================== ПОДКЛЮЧЕНИЕ ====================

    /**
     * Пытается подключиться к сети AE2 используя сохранённый ключ шифрования.
     */
    protected void tryConnect() {
        // Same guards as maintainConnection: server side only, and only with a parsed key.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        if (securityKey == -1L) return;

        // Tearing down any earlier link first stops the tile from appearing twice in the per-key
        // list when tryConnect is called while connected.
        disconnect();

        // The key is resolved through the AE2 locatable registry; only a result that is an action
        // host with a grid node yields a target grid.
        ILocatable locatable = AEApi.instance().registries().locatable().getLocatableBy(securityKey);

        if (locatable instanceof IActionHost) {
            this.linkedHost = (IActionHost) locatable;
            IGridNode node = this.linkedHost.getActionableNode();
            if (node != null) this.targetGrid = node.getGrid();
        }

        // No reachable grid leaves the tile disconnected and OFFLINE until maintainConnection
        // tries again.
        if (targetGrid == null) return;

        // The count is taken before this tile is added. With 64 peers of this class already on the
        // key, the bus is refused and shows a full counter.
        if (countSameType(securityKey) >= MAX_BUSES_PER_TYPE) {
            usedSlots = MAX_BUSES_PER_TYPE;
            markForUpdate();
            targetGrid = null;
            linkedHost = null;
            return;
        }

        // Being out of range of every active access point on the target grid also refuses the
        // connection, and the tile is not registered.
        if (!isWithinAnyAccessPoint(targetGrid)) {
            targetGrid = null;
            linkedHost = null;
            return;
        }

        // Registration records registeredKey, so disconnect removes the tile from the same list
        // even if securityKey changes later.
        BUS_COUNT_MAP.computeIfAbsent(securityKey, k -> new ArrayList<>()).add(this);
        registeredKey = securityKey;

        isConnected = true;
        securityFailCount = 0;
        refreshUsedSlots();
        // A fresh connection starts as NO_POWER; only a successful consumePower moves it to
        // ONLINE.
        setBusStatus(BusStatus.NO_POWER);
    }

    /**
     * The list entry is removed only when the tile was connected. An emptied list is dropped from
     * the map so it does not keep growing with dead keys.
     */
    protected void disconnect() {
        if (isConnected) {
            List<TileWirelessBusBase> buses = BUS_COUNT_MAP.get(registeredKey);
            if (buses != null) {
                buses.remove(this);
                if (buses.isEmpty()) BUS_COUNT_MAP.remove(registeredKey);
            }
            isConnected = false;
        }
        // The recount runs after removal, so the departing bus is not included in its own
        // usedSlots.
        refreshUsedSlots();
        registeredKey = -1L;
        targetGrid = null;
        linkedHost = null;
        setBusStatus(BusStatus.OFFLINE);
    }

    /**
     * Проверяет, находится ли блок в пределах действия хотя бы одной активной Wireless Access Point.
     */
    protected boolean isWithinAnyAccessPoint(IGrid grid) {
        // Only machines registered as TileWireless are scanned, and each must also implement the
        // access-point interface and be active.
        IMachineSet waps = grid.getMachines(TileWireless.class);
        for (IGridNode node : waps) {
            if (node.getMachine() instanceof IWirelessAccessPoint) {
                IWirelessAccessPoint wap = (IWirelessAccessPoint) node.getMachine();
                if (wap.isActive()) {
                    DimensionalCoord dc = wap.getLocation();
                    // The access point must be in the same world object as this tile; range is
                    // never checked across dimensions.
                    if (dc.getWorld() == this.field_145850_b) {
                        double range = wap.getRange();
                        double dx = dc.x - this.field_174879_c.func_177958_n();
                        double dy = dc.y - this.field_174879_c.func_177956_o();
                        double dz = dc.z - this.field_174879_c.func_177952_p();
                        // This compares squared distances, so no square root is needed. For
                        // example, with a range of 16 and an offset of (10, 10, 5): 100+100+25=225
                        // is within 256, so the tile is in range.
                        if (dx * dx + dy * dy + dz * dz <= range * range) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Проверяет радиус WAP и права доступа в сети AE2.
     * Отключает шину после трёх неудачных проверок подряд.
     */
    protected boolean checkSecurity() {
        // A disconnected bus fails at once and does not touch the failure counter.
        if (targetGrid == null || !isConnected) return false;

        if (!isWithinAnyAccessPoint(targetGrid)) {
            // The first two consecutive range failures still return true. On the third, the
            // counter resets and the bus disconnects, so a brief gap in coverage does not drop the
            // link.
            if (++securityFailCount < 3) return true;
            securityFailCount = 0;
            if (!field_145850_b.field_72995_K) {
                System.out.println("[WI] " + this.getClass().getSimpleName() + " @ " + field_174879_c + ": отключение, причина: вне радиуса WAP");
            }
            disconnect();
            return false;
        }

        // A passed range check does not reset the counter by itself; the reset happens only after
        // the permission result below.
        ISecurityGrid security = targetGrid.getCache(ISecurityGrid.class);
        if (security != null && security.isAvailable()) {
            if (!security.hasPermission(ownerId, getRequiredPermission())) {
                if (++securityFailCount < 3) return true;
                securityFailCount = 0;
                if (!field_145850_b.field_72995_K) {
                    System.out.println("[WI] " + this.getClass().getSimpleName() + " @ " + field_174879_c + ": отключение, причина: у владельца нет права " + getRequiredPermission());
                }
                disconnect();
                return false;
            }

            securityFailCount = 0;
            return true;
        } else {
            // A missing or unavailable security cache disconnects at once, with no three-strike
            // grace period.
            securityFailCount = 0;
            if (!field_145850_b.field_72995_K) {
                System.out.println("[WI] " + this.getClass().getSimpleName() + " @ " + field_174879_c + ": отключение, причина: терминал безопасности недоступен");
            }
            disconnect();
            return false;
        }
    }

    /**
     * Потребляет AE-энергию в размере POWER_PER_TICK и обновляет статус подключения.
     * Изменение статуса вызывает markForUpdate() для синхронизации с GUI.
     */
    protected boolean consumePower() {
        // Without a connection the status is forced to OFFLINE, which covers a disconnect
        // triggered earlier by checkSecurity.
        if (targetGrid == null || !isConnected) {
            setBusStatus(BusStatus.OFFLINE);
            return false;
        }

        // No energy cache counts as unpowered, not offline: the grid link stays, and only the
        // status changes.
        IEnergyGrid energy = targetGrid.getCache(IEnergyGrid.class);
        if (energy == null) {
            setBusStatus(BusStatus.NO_POWER);
            return false;
        }

        double extracted = energy.extractAEPower(POWER_PER_TICK, Actionable.MODULATE, PowerMultiplier.CONFIG);
        // A 0.1 tolerance absorbs floating-point loss. For example, extracting 7.95 of 8.0 counts
        // as powered, while 7.85 leaves the bus NO_POWER.
        if (extracted >= POWER_PER_TICK - 0.1) {
            setBusStatus(BusStatus.ONLINE);
            return true;
        } else {
            setBusStatus(BusStatus.NO_POWER);
            return false;
        }
    }

    /**
     * On removal, the tile leaves the static per-key list so peers stop counting it and the list
     * stops referencing it.
     */
    @Override
    public void func_145843_s() {
        super.func_145843_s();
        disconnect();
    }

    /**
     * Unloading the chunk does the same cleanup, and the bus reconnects through maintainConnection
     * once it is ticking again.
     */
    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        disconnect();
    }

    /**
     * The bus has no grid node of its own; any grid access goes through linkedHost via
     * getActionSource.
     */
    @Override
    public IGridNode getActionableNode() {
        return null;
    }

    /**
     * Возвращает IActionSource для операций с AE2-сетью.
     * Использует linkedHost, если он найден по ключу.
     */
    public IActionSource getActionSource() {
        // Actions are credited to the host found by the key while it is set; after a disconnect
        // they fall back to this tile.
        if (this.linkedHost != null) return new MachineSource(this.linkedHost);
        return new MachineSource(this);
    }
}
