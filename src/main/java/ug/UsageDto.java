package ug;

/**
 * Points earned or spent on one day, as the backend writes the usage history.
 */
public final class UsageDto {
    public String date;
    public int points;
}
