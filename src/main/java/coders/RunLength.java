package coders;

public class RunLength extends BitRW {
    StringBuilder sb;
    
    public String code(String text){
        this.sb = new StringBuilder();
        int n = text.length();
        char cch;
        int count = 1;
        
        for (int j = 0; j < n; j++){
            cch = text.charAt(j);
            count = 1;
            
            int k;
            for (k = j + 1; k < n && text.charAt(k) == cch ; k++){
                count++;
            }
            j = k -1;
            // a character above 127 goes as a pair even alone, so that decode doesn't take it for a count
            if (count > 1 || cch > 127){
                addPair(count, cch);
            }else
                sb.append(cch);
        }
        return sb.toString();
    }
    
    // writes the count in 7-bit slices, least significant first, each marked by the high bit and followed by the character
    void addPair(int count, char ch){
        int slice;
        for (int j = 0 ; (slice = count >> (j*7)) > 0; j++){
            sb.append((char) ((slice & 127) + 128));
            sb.append(ch);
        }
    }
    
    public String decode(String text){
        this.sb = new StringBuilder();
        int n = text.length();
        char cch;
        
        for (int j = 0; j < n; j++){
            cch = text.charAt(j);
            if (cch > 127){
                j++;
                int n7 = 0;
                int reps = (cch & 127);
                cch = text.charAt(j);
                int k;
                for (k = j + 2; k < n && text.charAt(k) == cch && text.charAt(k-1) > 127 ; k +=2){
                    n7++;
                    reps += ((text.charAt(k-1) & 127) << n7*7 );
                }
                for (k = 0; k < reps; k++){
                    sb.append(cch);
                }
                j = j + 2*n7;
            }else{
                sb.append(cch);
            }
        }
        return sb.toString();
    }

}
