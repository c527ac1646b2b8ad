// Stand-in for the obfuscated library class f7.s_2.
package f7;

public class s_2 {
}
