package zalvonix

import trackingdefaults.TrackingDefaults

class TrackingDefaultsDefinition : (so0.d_2, po0.a_2) -> Any {
    override fun invoke(
        `$this$factory`: so0.d_2,
        it: po0.a_2
    ): Any {
        // Takes no dependencies; registered as a factory, so each lookup builds one.
        return TrackingDefaults()
    }
}
