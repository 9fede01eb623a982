package app.layout

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.target.GenericViewTarget
import java.nio.file.FileSystemException
import java.nio.file.Path

/**
 * A holder whose fields change meaning by kind. Kind 1 collects errors into values. Kind 3
 * crossfades with values as target, data as result and count as duration. (Kind 2's JSON path and
 * decodeTable were kotlinx-serialization and brotli internals, which the libraries now run
 * themselves.)
 */
class TaskHolder {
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
    fun applyCrossfade() {
        val target = values as GenericViewTarget<*>
        val previous = target.drawable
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
            is SuccessResult -> target.drawable = crossfadeDrawable
            is ErrorResult -> target.drawable = crossfadeDrawable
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

}
