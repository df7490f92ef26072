/*
 * Burrows–Wheeler transform over strings. code sorts every rotation start with the cyclic
 * comparator and outputs the character before each rotation. It then appends the row of the
 * original string, written with intToAscii and left-padded with zero characters to the width of
 * intToAscii(n). decode strips that index, ranks each character and walks the last-to-first
 * mapping backwards to rebuild the text. All working state lives in fields, so each call
 * overwrites the previous one.
 */
package coders;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class BWT extends BitRW{
    
    public String a;
    int n;
    Integer[] inds;
    int[] counts;
    HashMap<Character, int[]> charInfo;
    
    // compares the cyclic rotations of a starting at i and j
    Comparator<Integer> comp = new Comparator<Integer>(){
        
        @Override
        public int compare(Integer i, Integer j){
            // Compares at most n characters, wrapping with modulo, and returns 0 only for
            // identical rotations.
            int max = i + n;
            while (i < max){
                if (a.charAt(i%n) < a.charAt(j%n))
                    return -1;
                else if (a.charAt(i%n) > a.charAt(j%n))
                    return 1;
                i++;
                j++;
            }
            return 0;
        }
    };

    public String code(String a) throws UnsupportedEncodingException{
        this.a = a;
        this.n = this.a.length();
        this.inds = new Integer[n];

        for (int i = 0 ; i < n; i++)
            this.inds[i] = i;

        StringBuilder sb = new StringBuilder();
        
        Arrays.sort(this.inds, comp);

        int i;
        // The rotation starting at 0 has no character before it at inds[i] - 1, so its wrapped
        // character a[n-1] is appended on the next line.
        for (i = 0 ; inds[i] != 0; i++)
            sb.append(a.charAt(inds[i] - 1));
        sb.append(a.charAt(n - 1));
        for (i = i + 1 ; i < n; i++)
            sb.append(a.charAt(inds[i] - 1));

        int last = 0;

        for (i = 0 ; i < n; i++)
            if (inds[i] == 0)
                last = i;
        String index = intToAscii(last);
        // For example, with n = 200 intToAscii(200) is two characters and last = 5 gives one, so
        // one zero character is added first.
        for (int w = intToAscii(n).length() - index.length(); w > 0; w--)
            sb.append((char) 0);
        sb.append(index);

        return sb.toString();
    }

    public String decode(String encs){
        this.n = encs.length();

        // the trailing characters hold the index of the original rotation: one for texts under 128 characters, two from 128 on, three from 16384 on
        n = (n>16386)?n-3:(n>128)?n-2:n-1;
        char[] decs = new char[n];
        this.counts = new int[n];
        this.charInfo = new HashMap<Character, int[]>();
        
        // Only characters 0..255 are tracked: [0] is the count and [1] is the number of smaller
        // characters.
        for (int i = 0 ; i <= 255; i++){
            this.charInfo.put((char) i, new int[2]);
        }
        for (int i = 0 ; i < n; i++)
            this.counts[i] = this.charInfo.get(encs.charAt(i))[0]++;
        int sum = 0;
        for (int i = 0 ; i <= 255; i++){
            this.charInfo.get((char) i)[1] = sum;
            sum = sum + this.charInfo.get((char) i)[0];
            
        }

        // Leading zero padding adds nothing to the value.
        int i = asciiToInt(encs.substring(n, encs.length()));

        // The original row's last-column character is the text's last character, so filling starts
        // from the end.
        for (int j = n - 1; j >= 0; j--){
            decs[j] = encs.charAt(i);
            i = this.counts[i] + this.charInfo.get(encs.charAt(i))[1];
        }

        return new String(decs);

    }
}
