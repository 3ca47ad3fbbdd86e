package app.util

import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.auth.credential.Realmojis
import checks.Preconditions
import colorspace.ColorSpaceSpec
import colorspace.ColorSpaces
import com.google.android.gms.internal.firebase_auth_api.PhoneSignInRequest
import com.google.android.gms.internal.measurement.MeasurementFlagValues
import com.google.android.gms.internal.measurement.MeasurementFlags
import config.ConfigLoader
import config.FriendingViewModel
import diagnostics.RuntimeLoggers
import graphics.BitmapConfigs
import graphics.BitmapCreator
import graphics.BitmapImage
import kotlinx.coroutines.Empty
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.internal.Symbol
import logs.InternalLog
import store.Cache
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object ParcelUtils : Logger2, ConfigLoader {

    /**
     * Both caches start null, so readers must check before use.
     */
    @JvmField
    var bitmapCache: Cache? = null

    @JvmField
    var fileCache: Cache? = null

    @JvmField
    val completingAlready: Symbol = Symbol("COMPLETING_ALREADY")
    @JvmField
    val completingWaitingChildren: Symbol = Symbol("COMPLETING_WAITING_CHILDREN")
    @JvmField
    val completingRetry: Symbol = Symbol("COMPLETING_RETRY")
    @JvmField
    val tooLateToCancel: Symbol = Symbol("TOO_LATE_TO_CANCEL")
    @JvmField
    val sealed: Symbol = Symbol("SEALED")
    @JvmField
    val stateFalse: Empty = Empty(false)
    @JvmField
    val stateTrue: Empty = Empty(true)

    /**
     * Creates a bitmap image; [defaults] is a bit mask of the parameters that take their default value.
     */
    @JvmStatic
    fun createBitmap(
            width: Int,
            height: Int,
            config: Int,
            defaults: Int,
    ): BitmapImage {
        var bitmapConfig = config
        var hasAlpha = false
        // Bit 4 of defaults replaces the caller's config with 0. Bit 8 sets hasAlpha, which
        // otherwise stays false.
        if ((defaults and 4) != 0) {
            bitmapConfig = 0
        }
        if ((defaults and 8) != 0) {
            hasAlpha = true
        }
        // Bit 0x10 selects ColorSpaces.defaultSpace; without it the space is null.
        val colorSpace: ColorSpaceSpec? = if ((defaults and 0x10) != 0) ColorSpaces.defaultSpace else null
        val checkedColorSpace = colorSpace ?: ColorSpaces.defaultSpace
        BitmapConfigs.toBitmapConfig(bitmapConfig)
        val bitmap: Bitmap = BitmapCreator.create(width, height, bitmapConfig, hasAlpha, checkedColorSpace)
        return BitmapImage(bitmap)
    }

    @JvmStatic
    fun ensureDirectory(file: File) {
        // mkdirs also creates any missing parent directories.
        if (!file.exists() && !file.mkdirs()) {

            // Creation may fail because the directory already exists.
            if (!file.isDirectory) {
                // Reached only when mkdirs failed and the path is still not a directory.
                throw IOException("Could not create directory at $file")
            }
        }
    }

    @JvmStatic
    fun scheduleSafely(
            scheduler: ScheduledExecutorService,
            taskName: String,
            delay: Long,
            unit: TimeUnit,
            task: Runnable,
    ) {
        try {
            // A rejected task is logged and dropped, never rethrown, so it silently does not run.
            // Locale.US keeps the message format fixed whatever the device locale.
            scheduler.schedule(task, delay, unit)
        } catch (ex: RejectedExecutionException) {
            RuntimeLoggers.sdkLogger.log(
                    InternalLog.Level.ERROR,
                    listOf(InternalLog.Target.MAINTAINER, InternalLog.Target.TELEMETRY),
                    String.format(
                            Locale.US,
                            "Unable to schedule %s task on the executor",
                            taskName,
                    ),
                    ex,
            )
        }
    }

    @JvmStatic
    fun unwrapJob(state: Any): Any {
        // Only an IncompleteStateBox is unwrapped; any other state is returned unchanged.
        return (state as? IncompleteStateBox)?.state ?: state
    }

    /**
     * Writes a boolean to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the boolean data to write
     */
    @JvmStatic
    fun writeBoolean(out: Parcel, fieldId: Int, fieldData: Boolean) {
        // 262144 equals 4 shl 16, matching the 4 bytes written next. True is stored as 1 and false
        // as 0.
        out.writeInt((fieldId or 262144))
        out.writeInt(if (fieldData) 1 else 0)
    }

    /**
     * Writes a Bundle to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the Bundle to write
     */
    @JvmStatic
    fun writeBundle(out: Parcel, fieldId: Int, fieldData: Bundle?) {
        // A null Bundle writes nothing, so the field is simply absent from the parcel.
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        out.writeBundle(fieldData)
        finishHeader(out, dataSize)
    }

    /**
     * Writes a byte to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the byte to write
     */
    @JvmStatic
    fun writeByte(out: Parcel, fieldId: Int, fieldData: Byte) {
        out.writeInt((fieldId or 262144))
        // toInt keeps the sign, so a negative byte is stored as the same negative int.
        out.writeInt(fieldData.toInt())
    }

    /**
     * Writes a float to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the float to write
     */
    @JvmStatic
    fun writeFloat(out: Parcel, fieldId: Int, fieldData: Float) {
        out.writeInt((fieldId or 262144))
        out.writeFloat(fieldData)
    }

    /**
     * Writes a Float to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the Float to write
     */
    @JvmStatic
    fun writeNullableFloat(out: Parcel, fieldId: Int, fieldData: Float?) {
        // Null writes nothing, not even the tag.
        if (fieldData == null) {
            return
        }
        out.writeInt((fieldId or 262144))
        out.writeFloat(fieldData)
    }

    /**
     * Writes an IBinder to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the IBinder to write
     */
    @JvmStatic
    fun writeBinder(out: Parcel, fieldId: Int, fieldData: IBinder?) {
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        out.writeStrongBinder(fieldData)
        finishHeader(out, dataSize)
    }

    /**
     * Writes an int to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the int to write
     */
    @JvmStatic
    fun writeInt(out: Parcel, fieldId: Int, fieldData: Int) {
        out.writeInt((fieldId or 262144))
        out.writeInt(fieldData)
    }

    /**
     * Writes a long to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the long to write
     */
    @JvmStatic
    fun writeLong(out: Parcel, fieldId: Int, fieldData: Long) {
        // 524288 equals 8 shl 16, matching the 8-byte long written next.
        out.writeInt((fieldId or 524288))
        out.writeLong(fieldData)
    }

    /**
     * Writes a Long to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the Long to write
     */
    @JvmStatic
    fun writeNullableLong(out: Parcel, fieldId: Int, fieldData: Long?) {
        if (fieldData == null) {
            return
        }
        out.writeInt((fieldId or 524288))
        out.writeLong(fieldData)
    }

    /**
     * Writes a Parcelable to the parcel at the current data position
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the parcelable to write
     * @param parcelFlags any additional flags specific to the parcelable contents
     */
    @JvmStatic
    fun writeParcelable(out: Parcel, fieldId: Int, fieldData: Parcelable?, parcelFlags: Int) {
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        fieldData.writeToParcel(out, parcelFlags)
        finishHeader(out, dataSize)
    }

    /**
     * Writes a String to the parcel at the current data position.
     *
     * @param out the parcel to write to
     * @param fieldId the field id to write
     * @param fieldData the String to write
     */
    @JvmStatic
    fun writeString(out: Parcel, fieldId: Int, fieldData: String?) {
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        out.writeString(fieldData)
        finishHeader(out, dataSize)
    }

    /**
     * Writes a List of String items to the parcel at the current data position.
     *
     * @param out the parcel to write to.
     * @param fieldId the field id to write.
     * @param fieldData the list of String items to write.
     */
    @JvmStatic
    fun writeStringList(out: Parcel, fieldId: Int, fieldData: List<String?>?) {
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        out.writeStringList(fieldData)
        finishHeader(out, dataSize)
    }

    /**
     * Writes an array of [Parcelable] items to the parcel at the current data position.
     *
     * @param out the parcel to write to.
     * @param fieldId the field id to write.
     * @param fieldData the array of [Parcelable] items to write.
     * @param parcelableFlags any additional flags specific to the parcelable contents.
     */
    @JvmStatic
    fun writeParcelableArray(
            out: Parcel,
            fieldId: Int,
            fieldData: Array<Parcelable?>?,
            parcelableFlags: Int,
    ) {
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        val elementSize = fieldData.size
        // The element count goes first, so a reader knows how many entries follow.
        out.writeInt(elementSize)
        for (fieldDatum in fieldData) {
            if (fieldDatum == null) {
                // A null element is a lone 0 where the size prefix would go, with no body after
                // it.
                out.writeInt(0)
            } else {
                writeNestedParcelable(out, fieldDatum, parcelableFlags)
            }
        }
        finishHeader(out, dataSize)
    }

    /**
     * Writes a List of [Parcelable] items to the parcel at the current data position.
     *
     * @param out the parcel to write to.
     * @param fieldId the field id to write.
     * @param fieldData the list of [Parcelable] items to write.
     */
    @JvmStatic
    fun writeParcelableList(out: Parcel, fieldId: Int, fieldData: List<Parcelable?>?) {
        if (fieldData == null) {
            return
        }
        val dataSize = beginHeader(out, fieldId)
        val elementSize = fieldData.size
        out.writeInt(elementSize)
        for (fieldDatum in fieldData) {
            if (fieldDatum == null) {
                out.writeInt(0)
            } else {
                // List elements are always written with flags 0, unlike the array variant which
                // passes its flags through.
                writeNestedParcelable(out, fieldDatum, 0)
            }
        }
        finishHeader(out, dataSize)
    }

    /**
     * Starts a variable length field header at the current data position.
     *
     * @param out the parcel receiving the field data
     * @param fieldId the field id used to identify the type
     * @return index of the start of the field data
     */
    @JvmStatic
    fun beginHeader(out: Parcel, fieldId: Int): Int {
        // -65536 sets all 16 high bits of the tag, and fieldId fills the low 16 bits, so fieldId
        // must fit there. The size of the data then follows in the next int.
        out.writeInt(fieldId or -65536)
        // Size placeholder; finishHeader overwrites it once the data length is known.
        out.writeInt(0)
        // The returned position is just past the placeholder, so finishHeader finds it at
        // headerStart - 4.
        return out.dataPosition()
    }

    @JvmStatic
    fun buildCredential(viewModel: Realmojis): PhoneSignInRequest {
        // A non-empty temporaryProof selects the phone number and proof path. Otherwise the
        // request is built from sessionInfo and the SMS code.
        val idToken = viewModel.temporaryProof
        if (!TextUtils.isEmpty(idToken)) {
            val fastEmailSignIn = viewModel.autoCreate
            val request = PhoneSignInRequest()
            val phoneNumber = viewModel.phoneNumber
            // Each required value goes through checkNotEmpty before it is copied into the request.
            Preconditions.checkNotEmpty(phoneNumber)
            request.phoneNumber = phoneNumber
            Preconditions.checkNotEmpty(idToken)
            request.temporaryProof = idToken
            request.autoCreate = fastEmailSignIn
            return request
        }
        // autoCreate is carried over unchanged on both paths.
        val email = viewModel.autoCreate
        val request = PhoneSignInRequest()
        val sessionInfo = viewModel.sessionInfo
        Preconditions.checkNotEmpty(sessionInfo)
        request.sessionInfo = sessionInfo
        val smsCode = viewModel.smsCode
        Preconditions.checkNotEmpty(smsCode)
        request.code = smsCode
        request.autoCreate = email
        return request
    }

    /**
     * Writes the header size to update a variable length field header.
     *
     * @param out the parcel receiving the field data
     * @param headerStart position of the start of the field data
     * @see beginHeader
     */
    @JvmStatic
    fun finishHeader(out: Parcel, headerStart: Int) {
        // Must receive the value beginHeader returned for the same field. Example: headerStart 108
        // with the current position at 140 stores size 32 at position 104.
        val currentPos = out.dataPosition()
        out.setDataPosition((headerStart - 4))
        out.writeInt(currentPos - headerStart)
        // Restoring the end position makes later writes append after this field instead of
        // overwriting it.
        out.setDataPosition(currentPos)
    }

    /**
     * Writes the parcelable contents preceded by their size.
     *
     * @param out the parcel receiving the field data
     * @param value the parcelable of the value to write
     * @param parcelFlags any additional flags specific to the parcelable contents.
     */
    @JvmStatic
    fun writeNestedParcelable(out: Parcel, value: Parcelable, parcelFlags: Int) {
        // Same back-patching as beginHeader/finishHeader, but without a field tag.
        val headerStart = out.dataPosition()
        out.writeInt(1) // Placeholder, overwritten with the size below
        val dataPosition = out.dataPosition()
        value.writeToParcel(out, parcelFlags)
        val parcelableEnd = out.dataPosition()
        out.setDataPosition(headerStart)
        // The size excludes the 4-byte prefix itself. For example, data running from 20 to 56
        // stores 36.
        out.writeInt((parcelableEnd - dataPosition))
        out.setDataPosition(parcelableEnd)
    }

    override fun log(
            message: String,
            cause: Throwable?,
            context: LinkedHashMap<String, Any?>?,
            audiences: HashSet<*>?,
            samplingRate: Long?,
    ) {
        throw NullPointerException()
    }

    override fun loadConfig(): Any? {
        val items = FriendingViewModel.items
        return (MeasurementFlags.instance.supplier.get() as MeasurementFlagValues).flagValue()
    }
}
