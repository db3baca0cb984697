/*
 * Base event for drawing a custom highlight. It carries the camera position, pose stack and
 * submit-node collector that subclasses share. The Block subclass adds the targeted block hit and
 * is the only one here that reports itself cancelable.
 */
package alabaster.hearthandharvest.fabric.client.event;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

@Environment(EnvType.CLIENT)
public abstract class RenderHighlightEvent extends Event
{
	private final Vec3 cameraPosition;
	private final PoseStack poseStack;
	private final SubmitNodeCollector submitNodeCollector;

	/**
	 * Protected and the class is abstract, so only subclasses such as Block can be built.
	 */
	protected RenderHighlightEvent(Vec3 cameraPosition, PoseStack poseStack, SubmitNodeCollector submitNodeCollector)
	{
		this.cameraPosition = cameraPosition;
		this.poseStack = poseStack;
		this.submitNodeCollector = submitNodeCollector;
	}

	public Vec3 getCameraPosition()
	{
		return this.cameraPosition;
	}

	public PoseStack getPoseStack()
	{
		return this.poseStack;
	}

	public SubmitNodeCollector getSubmitNodeCollector()
	{
		return this.submitNodeCollector;
	}

	public static class Block extends RenderHighlightEvent
	{
		private final BlockHitResult target;

		/**
		 * The argument order differs from the base constructor: target comes second, before the
		 * pose stack.
		 */
		public Block(Vec3 cameraPosition, BlockHitResult target, PoseStack poseStack, SubmitNodeCollector submitNodeCollector)
		{
			super(cameraPosition, poseStack, submitNodeCollector);
			this.target = target;
		}

		public BlockHitResult getTarget()
		{
			return this.target;
		}

		/**
		 * Overrides Event's isCancelable so listeners may cancel a block highlight.
		 */
		@Override
		public boolean isCancelable()
		{
			return true;
		}
	}
}
