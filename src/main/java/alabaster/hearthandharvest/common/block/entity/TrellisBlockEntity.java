/*
 * Holds a trellis's optional plant id and growth age, and keeps server, save data and client in
 * agreement. Both setters go through sync, which marks the entity dirty and, on the server only,
 * recomputes the GLOWING block property from the plant's registry data before sending a block
 * update. Clients take in that data through the update packet or update tag, reload it, and then
 * ask for new model data, which getRenderData supplies. Saving writes plant and age together only
 * when a plant is present, so loading treats a missing plant as an empty trellis with age 0.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.common.extensions.IBlockEntityExtension;
import alabaster.hearthandharvest.fabric.varia.ValueIOs;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// Stores the trellis's plant id and age. Synced to clients so the renderer can draw the plant. Server-side: keeps the BlockState's GLOWING property in step with the plant whenever it changes.
public class TrellisBlockEntity extends BlockEntity implements IBlockEntityExtension {

    // State snapshot the renderer needs: which plant, and how far along it is.
    public record PlantModel(Identifier id, int age) {}

    /**
     * Null means an empty trellis; every writer keeps age at 0 while this is null.
     */
    @Nullable
    private Identifier plant;
    private int age;

    public TrellisBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.TRELLIS.get(), pos, state);
    }

    @Nullable
    public Identifier getPlant() {
        return plant;
    }

    public boolean hasPlant() {
        return plant != null;
    }

    public int getAge() {
        return age;
    }

    /**
     * A non-null plant keeps the given age as is, with no range check in this class.
     */
    public void setPlant(@Nullable Identifier plant, int age) {
        this.plant = plant; // Null clears the trellis
        this.age = plant == null ? 0 : age; // Empty trellis always has age 0
        sync();
    }

    public void setAge(int age) {
        // Because of the early return, an empty trellis can't get a non-zero age from here;
        // setPlant must come first.
        if (plant == null || this.age == age) return; // No plant, or age unchanged
        this.age = age;
        sync();
    }

    public void updateGlow() {
        if (level == null || level.isClientSide()) return; // Server-side only
        BlockState state = getBlockState();
        if (!state.hasProperty(TrellisBlock.GLOWING)) return; // Block missing the property, nothing to do
        // A null or unknown plant gives null data, which counts as not glowing, so clearing the
        // plant also turns the glow off.
        TrellisPlant data = TrellisPlant.get(level.registryAccess(), plant);
        boolean glow = data != null && data.glows(age);
        if (state.getValue(TrellisBlock.GLOWING) != glow) { // Only write the state when it actually changed
            // UPDATE_ALL notifies neighbours and sends the change to clients; a glow change is a real
            // block state change, unlike the data-only update in sync.
            level.setBlock(worldPosition, state.setValue(TrellisBlock.GLOWING, glow), Block.UPDATE_ALL);
        }
    }

    private void sync() {
        setChanged();
        // updateGlow runs first because it may replace the block state; reading getBlockState
        // afterwards sends the state that now holds the new glow value.
        if (level != null && !level.isClientSide()) { // Server updates the glow, then pushes the new block entity state to clients
            updateGlow();
            BlockState state = getBlockState();
            level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        CompoundTag tag = new CompoundTag();
        super.saveAdditional(output);
        if (plant != null) {
            tag.putString("plant", plant.toString());
            tag.putInt("age", age);
        }
        // Nothing is written for an empty trellis, so its save has neither "plant" nor "age".
        ValueIOs.writeAll(output, tag); // Copies the tag's entries into the output
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        CompoundTag tag = ValueIOs.readAll(input); // Reads the input's entries into a tag
        super.loadAdditional(input);
        // tryParse returns null for a malformed id, so a corrupt "plant" string loads as an empty
        // trellis instead of failing.
        plant = tag.contains("plant") ? Identifier.tryParse(tag.getStringOr("plant", "")) : null;
        age = plant == null ? 0 : tag.getIntOr("age", 0); // Keep the age saved in NBT and don't reset to 0 on every load
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client's initial chunk data uses the same custom fields as saving, so plant and age
        // reach the renderer.
        return saveCustomOnly(registries);
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // Goes through the normal load path, so the empty-trellis age rule from loadAdditional
        // applies on clients too.
        loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, registries, pkt.getTag()));
        requestModelDataUpdate(); // Refresh the model data
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 8); // Have the client re-render after the data lands
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, registries, tag));
        requestModelDataUpdate();
    }

    @Nullable
    public Object getRenderData() {
        // Null tells the renderer there is no plant to draw.
        return plant == null ? null : new PlantModel(plant, age);
    }
}
