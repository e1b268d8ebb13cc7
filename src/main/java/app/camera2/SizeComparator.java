package app.camera2;

import Q5.p_2;

import R5.l_2;
import R5.m_2;

import X4.b_2;

public final class SizeComparator extends m_2 implements p_2 {
    public static final SizeComparator INSTANCE;

    public SizeComparator() {
        super(2);
    }

    /**
     * Orders by d() first and by c() only when d() ties. Both compares pass b's value before a's.
     */
    public final Integer compareSizes(b_2 a, b_2 b) {
        Integer f;
       if (a.d() == b.d()){
            f = l_2.f(b.c(), a.c());
        } else
            f = l_2.f(b.d(), a.d());


        return f;
    }

    @Override
    public Object i(Object object1, Object object2) {
        return compareSizes((b_2) object1, (b_2) object2);
    }

    static {
        SizeComparator sizeComparator = new SizeComparator();
        INSTANCE = sizeComparator;
    }
}
