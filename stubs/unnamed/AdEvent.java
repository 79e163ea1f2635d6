// Stand-in for the ads SDK's reward item handed to a rewarded-video listener. It carries nothing.
package unnamed;

public class AdEvent {
}
