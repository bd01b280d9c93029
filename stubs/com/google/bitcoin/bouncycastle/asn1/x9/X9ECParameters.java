// Stand-in for the Bouncy Castle class that early bitcoinj bundled under its own package,
// which no registry serves; it wraps the served Bouncy Castle's curve parameters.
package com.google.bitcoin.bouncycastle.asn1.x9;

import com.google.bitcoin.bouncycastle.math.ec.ECPoint;

public class X9ECParameters {
    private final org.bouncycastle.asn1.x9.X9ECParameters parameters;

    public X9ECParameters(org.bouncycastle.asn1.x9.X9ECParameters parameters) {
        this.parameters = parameters;
    }

    public ECPoint getG() {
        return new ECPoint(parameters.getG());
    }
}
