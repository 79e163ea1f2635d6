// Stand-in for the ads SDK's ad request and its builder. It carries nothing.
package unnamed;

public class AdRequest {

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
