// Stand-in for the obfuscated library class f7.x_2.
package f7;

public class x_2 {
}
