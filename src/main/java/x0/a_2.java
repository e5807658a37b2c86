package x0;

public final class a_2 extends m_2
{
    public a_2()
    {
        // Children are added in this order: c_2 with mode 2, x0.b_2, then c_2 with mode 1.
        this.z = false;
        this.I(new c_2(2));
        this.I(new x0.b_2());
        this.I(new c_2(1));
    }
}
