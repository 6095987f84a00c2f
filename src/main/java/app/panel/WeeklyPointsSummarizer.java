package app.panel;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.PointsTransaction;
import com.almeren.client.model.PointsModel;

import java.util.List;

import org.threeten.bp.Clock;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

/**
 * Sums this week's points transactions into a total plus survey, location and other buckets.
 */
public final class WeeklyPointsSummarizer implements Function {
    public final PointsRepository repository;

    public WeeklyPointsSummarizer(PointsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        LocalDate today = LocalDate.now(Clock.systemUTC());
        DayOfWeek sunday = DayOfWeek.SUNDAY;
        // The week starts on the last Sunday (today, on a Sunday), with the date taken in UTC.
        LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(sunday));
        double total = 0.0;
        double surveyPoints = 0.0;
        double locationPoints = 0.0;
        double otherPoints = 0.0;
        // Sum only the transactions dated within the current week
        for (PointsTransaction transaction : (List<PointsTransaction>) list) {
            // Includes transactions dated on or after the week start. There is no upper bound, so
            // future-dated entries are counted too.
            if (weekStart.compareTo(transaction.getDate()) <= 0) {
                if (transaction.isSurvey()) {
                    surveyPoints = transaction.getPoints() + surveyPoints;
                } else if (transaction.isLocation()) {
                    locationPoints = transaction.getPoints() + locationPoints;
                } else {
                    double points;
                    if (transaction.isReferral()) {
                        points = transaction.getPoints();
                        otherPoints = points + otherPoints;
                    } else if (transaction.isBonus()) {
                        points = transaction.getPoints();
                        otherPoints = points + otherPoints;
                    }
                }
                total += transaction.getPoints();
            }
        }
        // The casts truncate, so 12.9 becomes 12. Because the buckets are truncated separately,
        // they may not add up to the total.
        // The other bucket fills the points model's third bar.
        return new PointsModel((int) total, (int) surveyPoints, (int) locationPoints, (int) otherPoints);
    }
}
