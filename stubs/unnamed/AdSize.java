// Stand-in for the ads SDK's banner size constants.
package unnamed;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
