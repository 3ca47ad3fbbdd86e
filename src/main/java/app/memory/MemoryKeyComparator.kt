package app.memory

import com.google.android.gms.internal.firebase_auth_api.RealMoji
import memories2.MemoryDay

    class MemoryKeyComparator : Comparator<MemoryDay>  {
        override fun compare(o: MemoryDay?, o1: MemoryDay?): Int {
            // A null argument throws NullPointerException here.
            return RealMoji.compareValues(o!!.key, o1!!.key)
        }
    }
