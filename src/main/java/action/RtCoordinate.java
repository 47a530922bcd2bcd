package action;

import com.lanledex.zalterel.repository.AngleState;

/**
 * One polar coordinate read from a file: the radius text and the direction's texts, before they
 * are loaded into the repository.
 */
public final class RtCoordinate {
    public final String first;
    public final AngleState second;

    public RtCoordinate(String radius, AngleState direction) {
        this.first = radius;
        this.second = direction;
    }
}
