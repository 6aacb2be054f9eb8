package math

/** The progress bars' interpolation helper. */
object MathUtils {
    /** (from - to) * fraction + offset: with offset = to, fraction 0 gives to and 1 gives from. */
    @JvmStatic
    fun interpolate(from: Float, to: Float, fraction: Float, offset: Float): Float = (from - to) * fraction + offset
}
