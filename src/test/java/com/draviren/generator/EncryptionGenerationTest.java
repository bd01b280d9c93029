package com.draviren.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EncryptionGenerationTest {
    private final EncryptionGeneration eg = new EncryptionGeneration();

    @Test
    public void mainPrintsTheSampleUsersKeys() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            EncryptionGeneration.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = captured.toString().split("\\R");
        assertEquals("53C0B84FB1286070AF2A4C6589D206C74B0A790ACC27D4A8625DD71D0060CD02", lines[lines.length - 2]);
        assertEquals("0488446B4D2AD15C1A0E3A8E89F2C0A5BCBDAC9A2906165E95079B18BDBDA6B1BE"
                + "9B767D81316890BF851BD40591AF4C49C3437ED19D2B79B99E2FDC61F06C0449", lines[lines.length - 1]);
    }

    @Test
    public void publicKeyOfOneIsTheGenerator() {
        assertEquals("04" + "79BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798"
                + "483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8", eg.getPublicKey("1"));
    }

    @Test
    public void wif2EncodesThePrivateKeyWithItsChecksum() {
        assertEquals("5HueCGU8rMjxEXxiPuD5BDku4MkFqeZyd4dZ1jvhTVqvbTLvyTJ",
                eg.wif2("800C28FCA386C7A227600B2FE50B7CAE11EC86D3BF1FBE471BE89827E19D72AA1D"));
    }

    @Test
    public void hexHelpers() {
        assertEquals("0AFF", eg.bytesToHex(new byte[] {0x0A, (byte) 0xFF}));
        assertEquals("41 c3 ", eg.strToHex("AC"));
        assertEquals("ff", EncryptionGeneration.stringToHex("255"));
        assertEquals(255, EncryptionGeneration.unsignedToBytes((byte) -1));
    }

    @Test
    public void pinThatIsNotHexDigitsFails() {
        assertThrows(NumberFormatException.class, () -> eg.keyUsingPassphrase("alice", "pw", "12x4"));
    }
}
