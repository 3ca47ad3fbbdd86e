package app.memory

import app.entities.Memories
import com.google.android.gms.internal.firebase_auth_api.RealMoji

class MemoryDateComparator : Comparator<Memories>  {
    override fun compare(o: Memories?, o1: Memories?): Int {
        // A null argument throws NullPointerException here.
        return RealMoji.compareValues(o!!.creationTime, o1!!.creationTime)
    }
}
