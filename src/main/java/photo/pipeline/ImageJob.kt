/*
 * R links a job to its target's type, such as Bitmap for BitmapTarget or Uri for SaveInto.
 */
package photo.pipeline

class ImageJob<R>(
    val imageSource: ImageSource,
    val operation: List<Operation>,
    val target: ImageTarget<R>,
)
