package x2;

import q2.d_2;

public final class y1_2 extends C_2
{
    public final d_2 b;

    public y1_2(d_2 handler)
    {
        this.b = handler;
    }

    /**
     * C and h take no action; the error code passed to C is ignored.
     */
    @Override
    public final void C(int errorCode)
    {
    }

    @Override
    public final void d()
    {
        // Every forwarding callback checks the handler first, so a y1_2 built with a null handler
        // silently drops all events.
        if (this.b != null)
        {
            b.B();
        }
    }

    @Override
    public final void f()
    {
        if (this.b != null)
        {
            b.h();
        }
    }

    @Override
    public final void g()
    {
        if (this.b != null)
        {
            b.g();
        }
    }

    @Override
    public final void h()
    {
    }

    @Override
    public final void i()
    {
        if (this.b != null)
        {
            b.d();
        }
    }

    @Override
    public final void j()
    {
        if (this.b != null)
        {
            b.p();
        }
    }

    @Override
    public final void k()
    {
        if (this.b != null)
        {
            b.o();
        }
    }

    @Override
    public final void z(X0_2 data)
    {
        // Only the result of data.n() reaches the handler, never the X0_2 itself.
        if (this.b != null)
        {
            b.e(data.n());
        }
    }
}
