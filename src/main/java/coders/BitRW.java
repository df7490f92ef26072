/*
 * Helpers that write integers as base-128 character strings and that map bytes to and from
 * characters one to one.
 */
package coders;

import java.io.UnsupportedEncodingException;

public class BitRW {
    // encodes x as up to four 7-bit ASCII characters, most significant first
    String intToAscii(int x) throws UnsupportedEncodingException{
        // n counts the 7-bit groups, up to four, so values up to 2^28 - 1 fit. For example, 300 >>
        // 7 = 2 gives n = 2, and the bytes are 2 and 44.
        int n = 1;
        for(int j = 1; j < 4; j++){
            if(x>>7*j > 0)
                n++;
            else
                break;
        }
        byte[] byteArray = new byte[n];
        for (int j = n - 1; j >= 0; j--){
            byteArray[n-1-j] = (byte) (x >>> (j*7) & 127);
        }
       return new String(byteArray, "ASCII");
    }
    
    int asciiToInt(String s){
        int n = s.length();
        byte[] byteArray = new byte[n];
        for (int j = 0; j < n; j++){
            byteArray[j] = (byte) ( s.charAt(j));
        }
        int x = 0;
        for (int j = n - 1; j >= 0; j--){
            // Inverse of intToAscii: each byte is a 7-bit digit, most significant first.
            x = x + ((byteArray[n-1-j] & 0xff) << (j*7));
        }
        return x;
    }
    
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask maps each byte to a character from 0 to 255.
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }
    public static byte[] stringToBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps only the character's low 8 bits.
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }
}
