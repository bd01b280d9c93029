// Stand-in for the Bouncy Castle class that early bitcoinj bundled under its own package,
// which no registry serves; the point maths is done by the served Bouncy Castle.
package com.google.bitcoin.bouncycastle.math.ec;

import java.math.BigInteger;
import org.bouncycastle.math.ec.ECFieldElement;

public class ECPoint {
    private final org.bouncycastle.math.ec.ECPoint point;

    public ECPoint(org.bouncycastle.math.ec.ECPoint point) {
        this.point = point.normalize();
    }

    public ECPoint multiply(BigInteger k) {
        return new ECPoint(point.multiply(k));
    }

    public ECFieldElement getX() {
        return point.getAffineXCoord();
    }

    public ECFieldElement getY() {
        return point.getAffineYCoord();
    }
}
