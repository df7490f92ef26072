/*
 * Console checks for the coders. The program round-trips intToAscii and asciiToInt and checks that
 * characters 128 to 255 keep their low seven bits. It then round-trips RunLength alone, BWT alone,
 * and the two chained, printing "Erro" or ":(" where results differ.
 */
package coders;

import java.io.UnsupportedEncodingException;

public class Teste {
    public static void main(String[] args) throws UnsupportedEncodingException{
        String st01 = "a";
        
        RunLength rl = new RunLength();
        System.out.println(st01 = rl.intToAscii(126));
        System.out.println(rl.asciiToInt(st01));
        
        // Prints "Erro" for any value in this range that does not come back unchanged.
        for (int i = 0; i <= 16129; i++)
            if (i != rl.asciiToInt(rl.intToAscii(i)))
                System.out.println("Erro: " + i);
        
        // Characters above 127 mark count slices in RunLength, so each must stay above 127 and
        // keep its low seven bits.
        for (int i = 0; i <= 127; i++){
                 byte b = (byte) (char) (i + 128);
                 System.out.print((char) (i + 128) + "  ");
                 if ((b & 127) != i)
                     System.out.println("Erro: " + i);
                 if ((char) (i + 128) < 128)
                     System.out.println("Erro: " + i);
        }
        
        StringBuilder sb = new StringBuilder();
        // append(int) adds the decimal text "12", not the character with code 12.
        sb.append(12);
        System.out.println();
        System.out.println(sb);
        
        String st02 = "huhuahuaauhuaha";
        System.out.println(st01 = rl.code(st02));
        System.out.println(st01 = rl.decode(st01));
        // Compares only up to the shorter length, so a length difference is not reported.
        for (int i = 0; i < st01.length() && i < st02.length(); i++){
            if(st01.charAt(i) == st02.charAt(i)){
                System.out.println(st01.charAt(i) + " " + st02.charAt(i) + " " +"ok");
            }else{
                System.out.println(st01.charAt(i) + " " + st02.charAt(i) + " " +":(");
            }
        }
        
        
        BWT bwt = new BWT();
        st01 = "asdasdsad asd asd asd";
                
        System.out.println(st02 = bwt.code(st01));
        System.out.println(st02 = bwt.decode(st02));
        System.out.println("fim");
        
        sb = new StringBuilder();
        for (int i = 0; i < 300; i++)
            sb.append("u");
        sb.append("hduashduasdu");
        for (int i = 0; i < 300; i++)
            sb.append("a");
        st02 = sb.toString();
        st02 = "duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu \n duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu duhasidhas dk uuu dasjdaldkjaldkashdklasdlkas sadlkja ldksja";
        System.out.println("AQUI");
        // Coding applies BWT and then RunLength, and decoding reverses that order, which is the
        // same path T_ChatIn uses on receive.
        System.out.println(st01 = rl.code(bwt.code(st02)));
        System.out.println("st01 " + st01);
        System.out.println( st01 = bwt.decode(rl.decode(st01)));
        for (int i = 0; i < st01.length() && i < st02.length(); i++){
            if(st01.charAt(i) == st02.charAt(i)){
                System.out.println(st01.charAt(i) + " " + st02.charAt(i) + " " +"ok");
            }else{
                System.out.println(st01.charAt(i) + " " + st02.charAt(i) + " " +":(");
            }
        }
        
        
    }
}
