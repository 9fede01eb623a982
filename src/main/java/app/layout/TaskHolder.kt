package app.layout

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.target.GenericViewTarget
import java.nio.file.FileSystemException
import java.nio.file.Path
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import org.brotli.dec.a_2
import org.brotli.dec.c_2
import transition.Action

/**
 * A holder whose fields change meaning by kind. Kind 1 collects errors into values. Kind 2 builds
 * a JSON path from values and data. Kind 3 crossfades with values as target, data as result and
 * count as duration. decodeTable reads data and values as IntArrays.
 */
class TaskHolder : Action {
    val kind: Int
    var values: Any? = null
    var data: Any? = null
    var count:Int  = 0
    constructor(){ kind = 1;values = ArrayList<Exception>()}

    constructor(target: GenericViewTarget<*>, result: ImageResult, durationMillis: Int) {
        this.values = target
        this.data = result
        this.count = durationMillis
        kind = 3
        // Throws IllegalArgumentException for a duration of zero or less.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }
    constructor(kind: Int) {
        this.kind = kind
    }
    override fun toString(): String {

        return when(kind){
            2->{buildJsonPath()}
            else->super.toString()
        }
    }
    override fun applyCrossfade() {
        val target = values as GenericViewTarget<*>
        val previous = target.b()
        val imageResult = data as ImageResult
        val current = imageResult.drawable
        val scale = imageResult.request.scale
        val isSuccess = imageResult is SuccessResult
        // The fade starts at once unless the result is a success whose placeholder came from the
        // memory cache.
        val fadeStart = !isSuccess || !(imageResult as SuccessResult).isPlaceholderCached
        val crossfadeDrawable = CrossfadeDrawable(previous, current, scale, count, fadeStart)
        // Any other result type leaves the target's drawable unchanged.
        when (imageResult) {
            is SuccessResult -> target.f(crossfadeDrawable)
            is ErrorResult -> target.f(crossfadeDrawable)
        }
    }
    fun recordError(e: Exception) {
        // count tallies every error, including those dropped once 64 are kept.
        count++
        val errors = values as ArrayList<Exception>
        if (errors.size >= 64) return
        var error: Exception = e
        val file: Path? = (data as Path?)
        if (file != null) {
            // When data holds a Path, each error is wrapped in a FileSystemException naming that
            // file, with the original as its cause.
            error = FileSystemException(file.toString()).initCause(e) as FileSystemException
        }
        errors.add(error)
    }
    fun buildJsonPath(): String {

        val sb: StringBuilder = StringBuilder("$")
        // The range is inclusive, so count is the index of the last element, not the length. Count
        // 1 visits elements 0 and 1.
        for(i in 0..count){
            val element = (values as Array<Any?>)[i]
            if (element is SerialDescriptor) {
                if (element.kind == StructureKind.LIST) {
                    val argIndex: Int = (data as IntArray).get(i)
                    // -1 marks a list position with no index, which adds no segment. A class
                    // element named "items" followed by list index 2 gives "$.items[2]".
                    if (argIndex != -1) {
                        sb.append("[").append(argIndex).append("]")
                    }
                } else {
                    val elementIndex: Int = (data as IntArray).get(i)
                    if (elementIndex >= 0) {
                        sb.append(".").append(element.getElementName(elementIndex))
                    }
                }
            } else if (element !== kotlinx.serialization.json.internal.g_2.a) { // key within a map
                sb.append("['").append(element).append("']")
            }
        }
        return sb.toString()
    }
    companion object {
        @JvmStatic
        fun decodeTable(group: TaskHolder, decoder: a_2) {
            val length = (group.data as IntArray).size
            var currRingBufferPos = 0
            for (index in 0 until length) {
                (group.data as IntArray)[index] = currRingBufferPos
                c_2.f(group.count, group.values as IntArray, currRingBufferPos, decoder)
                currRingBufferPos += 1080
            }
        }
    }

}
