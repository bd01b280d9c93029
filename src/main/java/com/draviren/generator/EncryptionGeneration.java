/*
 * Derives a secp256k1 key pair deterministically from a username, password and PIN.
 * keyUsingPassphrase hashes the username and password with SHA-256, appends the PIN, reads the
 * result as hex bytes and hashes those again. generateKeys passes that hash through ecdaPrivate,
 * which rewrites it as 32 bytes of uppercase hex, and then through getPublicKey, which multiplies
 * the curve generator by it. Both results are stored in instance fields for the getters, which
 * return null until generateKeys has run. wif2 separately Base58-encodes a hex key with a
 * four-byte double-SHA-256 checksum, and the other helpers convert between bytes, numbers and hex
 * text.
 */
package com.draviren.generator;

import org.spongycastle.asn1.sec.SECNamedCurves;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.math.ec.ECPoint;
import com.google.bitcoin.core.Base58;
import com.google.bitcoin.core.Utils;

import java.math.BigInteger;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class EncryptionGeneration {
    /**
     * Uppercase digit table indexed by a 4-bit value, shared by bytesToHex and ecdaPrivate.
     */
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();
    Base58 b58 = new Base58();
    Utils ut = new Utils();
    /**
     * Set together by generateKeys and null until then.
     */
    String privKey;
    String pubKey;

    public void sca() {
        byte[] data = new byte[32];
    }

    /**
     * Runs the derivation once with fixed sample credentials and prints both keys, after the
     * intermediate values that keyUsingPassphrase and getPublicKey print themselves.
     */
    public static void main(String[] args) throws Exception {
        Utils ut = new Utils();
        EncryptionGeneration eg = new EncryptionGeneration();


        String username = "sampleuser";
        String password = "1234";
        String pin = "1234";

        eg.generateKeys(username, password, pin);
        //private key
        System.out.println(eg.getPrivateKey());
        //public key
        System.out.println(eg.getPublicKey());

    }

    public void generateKeys(String uname, String pwd, String pin) {


        String hexString = keyUsingPassphrase(uname, pwd, pin);
        // The order matters because getPublicKey parses privKey. ecdaPrivate needs even-length hex
        // of at most 64 characters, which is what keyUsingPassphrase returns.
        privKey = ecdaPrivate(hexString);
        pubKey = getPublicKey(privKey);

    }

    public String getPublicKey() {
        return pubKey;
    }

    public String getPrivateKey() {
        return privKey;
    }

    public String keyUsingPassphrase(String username, String password, String pin) {


        // DigestUtils hashes the UTF-8 bytes of the string, giving 64 lowercase hex characters.
        String uname_sha256hex = new String(Hex.encodeHex(DigestUtils.sha256(username)));
        System.out.println("uname_sha256hex sha256: " + uname_sha256hex);

        String pwd_sha256hex = new String(Hex.encodeHex(DigestUtils.sha256(password)));

        // With the four-digit PIN in main the token is 64 + 64 + 4 = 132 characters, which becomes
        // 66 bytes. Every PIN character must be a hex digit or parseInt throws.
        String token = uname_sha256hex + pwd_sha256hex + pin;
        System.out.println("token length: " + token.length());


        // the token is read as hex, two characters per byte
        byte[] tokenBytes = new byte[Math.max(66, (token.length() + 1) / 2)];
        int count = 0;
        int itoken = 0;
        // An odd-length token reads a '0' appended at the end, so PIN "123" gives 131 characters
        // whose last pair is "30". Slots not written stay zero: a two-character PIN fills 65 of
        // the 66 bytes, and the trailing zero byte is hashed too.
        while (count < token.length()) {
            String pair = (token + "0").substring(count, count + 2);
            int pairInt = Integer.parseInt(pair, 16);
            tokenBytes[itoken] = (byte) (pairInt & 0xFF);
            count++;
            count++;
            itoken++;
        }
        // The whole buffer is hashed to 32 bytes, and the 64-character hex of that hash is
        // returned.
        String token_sha256hex = new String(Hex.encodeHex(DigestUtils.sha256(tokenBytes)));


        ut.bytesToHexString(token_sha256hex.getBytes());

        System.out.println("token hex bytes length :" + (token_sha256hex).length());


        return token_sha256hex;
    }


    public String wif2(String hexstring) {
        String sec_sha256hex = null;
        System.out.println("hexstrning: length " + hexstring.length());

        // The hex input is parsed into 33 bytes, so hexstring must have even length and at most 66
        // characters. A longer string overflows the array.
        byte[] hexBytes = new byte[33];
        int count = 0;
        int i = 0;
        while (count < hexstring.length()) {
            String pair = hexstring.substring(count, count + 2);
            int pairInt = Integer.parseInt(pair, 16);
            hexBytes[i] = (byte) (pairInt & 0xFF);
            count++;
            count++;
            i++;
        }
        System.out.println("hex bytes :" + hexBytes);
        // The first digest's hex is turned back into 32 raw bytes below before the second hash.
        // The checksum is then the first 8 hex characters (4 bytes) of that second hash.
        String first_sha256hex = DigestUtils.sha256Hex(hexBytes);
        System.out.println("first hex firstrsh 123 length: " + first_sha256hex.length());

        byte[] firsthash = new byte[32];

        int countinner = 0;
        int firstbytes_i = 0;
        while (countinner < first_sha256hex.length()) {
            String pair_inner = first_sha256hex.substring(countinner, countinner + 2);
            byte pairInt_inner = (byte) Integer.parseInt(pair_inner, 16);
            firsthash[firstbytes_i] = (byte) (pairInt_inner & 0xFF);
            countinner++;
            countinner++;
            firstbytes_i++;
        }
        System.out.println("hex bytes :" + firsthash);
        sec_sha256hex = DigestUtils.sha256Hex(firsthash);
        System.out.println("first hex second 123 : " + sec_sha256hex);
        String checksum = sec_sha256hex.substring(0, 8);
        System.out.println("Checksum is :" + checksum.toUpperCase());
        String keyWithChecksum = hexstring + checksum;
        System.out.println("Key with check sum lngth: " + keyWithChecksum.length());

        Base58.encode(keyWithChecksum.getBytes());

        // now encode base 58
        byte[] hexBytes3 = new byte[37];
        int count2 = 0;
        int i2 = 0;
        String pair = "";
        // A full 66-character key plus the 8-character checksum gives 74 characters, which fill
        // the 37-byte array that is Base58-encoded.
        while (count2 < keyWithChecksum.length()) {
            pair = keyWithChecksum.substring(count2, count2 + 2);
            byte pairInt = (byte) Integer.parseInt(pair, 16);
            hexBytes3[i2] = (byte) (pairInt & 0xFF);
            count2++;
            count2++;
            i2++;
        }
        System.out.println("hex bytes 3:" + hexBytes3);

        String encodeDataString = Base58.encode(hexBytes3);

        return encodeDataString;
    }

    /**
     * For example, (byte) 0xF0 is -16 as a Java byte, and this returns 240.
     */
    public static int unsignedToBytes(byte b) {
        return b & 0xFF;
    }

    public String getPublicKey(String privateKey) {

        // The hex is read as a positive number, and both cases of digits parse.
        BigInteger privKey = new BigInteger(privateKey, 16);

        X9ECParameters ecp = SECNamedCurves.getByName("secp256k1");
        ECPoint curvePt = ecp.getG().multiply(privKey);
        BigInteger x = curvePt.getX().toBigInteger();
        BigInteger y = curvePt.getY().toBigInteger();

        // BigInteger.toByteArray prepends a zero byte when the top bit is set, giving 33 bytes,
        // and drops leading zero bytes. The offsets below right-align shorter arrays, so a 31-byte
        // x is copied to index 2 and index 1 stays zero.
        byte[] xBytes = removeSignByte(x.toByteArray());
        byte[] yBytes = removeSignByte(y.toByteArray());

        byte[] pubKeyBytes = new byte[65];
        // Layout: the 0x04 prefix, x at indexes 1 to 32, and y at 33 to 64.
        pubKeyBytes[0] = 0x04;
        System.arraycopy(xBytes, 0, pubKeyBytes, 33 - xBytes.length, xBytes.length);
        System.arraycopy(yBytes, 0, pubKeyBytes, 65 - yBytes.length, yBytes.length);

        System.out.println("getPublicKey2 : " + bytesToHex(pubKeyBytes));
        return bytesToHex(pubKeyBytes);
    }

    /**
     * Masking with 0xFF maps a negative byte into 0 to 255 before its two nibbles are split. For
     * example, byte -81 becomes 175 = 0xAF and yields "AF".
     */
    public String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * A 33-byte array has its first byte dropped, and any other length is returned unchanged.
     */
    private byte[] removeSignByte(byte[] arr) {
        if (arr.length == 33) {
            byte[] newArr = new byte[32];
            System.arraycopy(arr, 1, newArr, 0, newArr.length);
            return newArr;
        }else {
            return arr;
        }
    }


    /**
     * A 64-character input comes back as the same value in uppercase. A shorter even-length input
     * is padded with trailing "00" pairs up to 64 characters, while odd length or more than 64
     * characters throws.
     */
    public String ecdaPrivate(String hexstring) {

        System.out.println("ecda hex string lenght" + hexstring.length());
        byte[] hexBytes = new byte[32];
        int count = 0;
        int i = 0;
        while (count < hexstring.length()) {
            String pair = hexstring.substring(count, count + 2);
            int pairInt = Integer.parseInt(pair, 16);
            hexBytes[i] = (byte) (pairInt & 0xFF);
            count++;
            count++;
            i++;
        }


        char[] hexChars = new char[hexBytes.length * 2];
        for (int j = 0; j < hexBytes.length; j++) {
            int v = hexBytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * str is read as a decimal int and returned as unpadded lowercase hex, so "255" gives "ff".
     * Non-numeric input throws NumberFormatException.
     */
    static String stringToHex(String str) {
        int no = Integer.parseInt(str);
        String hex = Integer.toHexString(no);
        return hex;
    }

    /**
     * For each character, the 1 bits in its code are counted, 128 is added when the count is odd,
     * and the lowercase hex plus a space is appended. So 'a' (97, three 1 bits) gives "e1 " and
     * 'c' (99, four) gives "63 ".
     */
    public String strToHex(String base)
    {
        StringBuffer buffer        = new StringBuffer();
        for(int x=0;x < base.length();x++)
        {
            int cursor    = 0;
            int intValue        = base.charAt(x);
            //Convert char to binary string
            String binaryChar = Integer.toBinaryString(base.charAt(x));
            //loop to count 1's
            for(int i=0;i < binaryChar.length();i++)
            {
                if(binaryChar.charAt(i) == '1')
                    cursor ++;
            }

            //if odd number of 1 bits , set leading bit
            if((cursor % 2) > 0)
            {
                intValue +=128;
            }

            buffer.append(Integer.toHexString(intValue)+ " ");
        }
        return buffer.toString();
    }
}
