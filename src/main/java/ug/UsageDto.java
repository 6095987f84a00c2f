package ug;

/**
 * Points earned at one time (date in epoch milliseconds) and what earned them, as the backend
 * writes the usage history.
 */
public final class UsageDto {
    public String awardType;
    public long date;
    public int points;
}
