/*
 * Tests EncryptionGeneration through its visible results: the sample run of main, public keys for
 * given private keys, wif2 encoding, the hex helpers and PIN-based key derivation. printedBy swaps
 * System.out for an in-memory buffer around one call, so tests can check what that call printed as
 * well as what it returned.
 */
package com.draviren.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class EncryptionGenerationTest {
    private final EncryptionGeneration eg = new EncryptionGeneration();

    private static String printedBy(ThrowingRunnable run) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush is on so every print reaches the buffer before toString reads it.
        System.setOut(new PrintStream(captured, true));
        try {
            run.run();
        } finally {
            // Restoring in finally means a failed assertion inside run cannot leave later tests
            // printing into this buffer.
            System.setOut(out);
        }
        return captured.toString();
    }

    @Test
    public void mainPrintsTheSampleUsersKeys() throws Throwable {
        String printed = printedBy(() -> EncryptionGeneration.main(new String[0]));
        // \R matches any line break, so the last two lines are found whether main ends lines with
        // \n or \r\n.
        String[] lines = printed.split("\\R");
        String privateKey = "53CDEA4CC8F1C6438562FC40538A2307EC9BF5155414E199968029FA52AB0020";
        assertEquals(privateKey, lines[lines.length - 2]);
        // A limit of -1 keeps trailing empty pieces, so pieces minus one counts matches: one
        // printing gives two pieces, giving 1.
        assertEquals(1, printed.toUpperCase().split(privateKey, -1).length - 1);
        assertFalse(printed.contains("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4"));
        assertEquals("0488446B4D2AD15C1A0E3A8E89F2C0A5BCBDAC9A2906165E95079B18BDBDA6B1BE"
                + "9B767D81316890BF851BD40591AF4C49C3437ED19D2B79B99E2FDC61F06C0449", lines[lines.length - 1]);
    }

    @Test
    public void publicKeyOfOneIsTheGenerator() {
        assertEquals("04" + "79BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798"
                + "483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8", eg.getPublicKey("1"));
        assertEquals("04" + "00136933174BC388A74EBD6746E13AFE0EEF5D66580C8E23D33464C342DC0080"
                + "27015DC47DBFE781689F232541C0410560AC69C82044E8E5906E54680127FF92", eg.getPublicKey("F6"));
    }

    @Test
    public void wif2EncodesThePrivateKeyWithItsChecksum() throws Throwable {
        String wif = "5HueCGU8rMjxEXxiPuD5BDku4MkFqeZyd4dZ1jvhTVqvbTLvyTJ";
        String printed = printedBy(() ->
                assertEquals(wif, eg.wif2("800C28FCA386C7A227600B2FE50B7CAE11EC86D3BF1FBE471BE89827E19D72AA1D")));
        // The encoded result must be returned but never printed.
        assertFalse(printed.contains(wif));
    }

    @Test
    public void hexHelpers() {
        assertEquals("0AFF", eg.bytesToHex(new byte[] {0x0A, (byte) 0xFF}));
        assertEquals("41 c3 ", eg.strToHex("AC"));
        assertEquals("ff", EncryptionGeneration.stringToHex("255"));
        // Byte -1 is 0xFF, read as unsigned 255.
        assertEquals(255, EncryptionGeneration.unsignedToBytes((byte) -1));
    }

    @Test
    public void pinIsReadAsHexDigits() {
        assertEquals("0913a9dbefa5a3d09a86bac32477bdbe11a724916468e6cf50db4ad85191079f",
                eg.keyUsingPassphrase("alice", "pw", "12345"));
        // The x in the PIN is not a hex digit, so parsing it throws.
        assertThrows(NumberFormatException.class, () -> eg.keyUsingPassphrase("alice", "pw", "12x4"));
    }
}
