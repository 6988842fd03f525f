// Stand-in for an ad network's reward video (an ad network is not rebuilt): always loaded; it plays no
// video and grants the reward at once.
package ads;

public class RewardVideo {
    public boolean isLoaded() {
        return true;
    }

    public void show(Runnable onReward) {
        onReward.run();
    }
}
