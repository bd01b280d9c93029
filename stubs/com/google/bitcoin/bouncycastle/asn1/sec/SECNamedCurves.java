// Stand-in for the Bouncy Castle class that early bitcoinj bundled under its own package,
// which no registry serves; it hands the lookup on to the served Bouncy Castle.
package com.google.bitcoin.bouncycastle.asn1.sec;

import com.google.bitcoin.bouncycastle.asn1.x9.X9ECParameters;

public class SECNamedCurves {
    public static X9ECParameters getByName(String name) {
        return new X9ECParameters(org.bouncycastle.asn1.sec.SECNamedCurves.getByName(name));
    }
}
