package alabaster.hearthandharvest;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The test tree's fabric.mod.json names a mixin config whose one mixin misses its target method. */
class MixinStrictnessTest {
    @Test
    void aMixinThatMissesItsTargetMethodFailsTheClassLoad() {
        assertThrows(Error.class, () -> Class.forName("alabaster.hearthandharvest.MixinStrictnessTarget", true, getClass().getClassLoader()));
    }
}
