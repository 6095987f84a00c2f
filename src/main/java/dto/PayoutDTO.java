package dto;

/**
 * One payout (a redeemed prize and where it was sent) as the backend writes it; the date is in
 * epoch milliseconds.
 */
public final class PayoutDTO {
    public int panelPrizeId;
    public String prizeName;
    public String prizeType;
    public long date;
    public int cost;
    public String email;
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String postalCode;
}
