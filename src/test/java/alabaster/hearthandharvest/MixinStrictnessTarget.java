package alabaster.hearthandharvest;

/** The target of the test tree's mixin that misses its method; loading it must fail. */
class MixinStrictnessTarget {
    void present() {
    }
}
