package tracking;

import com.almeren.client.repositories.TrackingRepository;
import com.almeren.client.repositories.UserRepository;

import util.TapResearchUtil;

/**
 * The survey-wall helper under the name the component and the Application use for it.
 */
public final class Encoders extends TapResearchUtil {
    public Encoders(UserRepository userRepository, TrackingRepository trackingRepository) {
        super(userRepository, trackingRepository);
    }
}
