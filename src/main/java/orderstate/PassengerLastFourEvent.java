package orderstate;

/**
 * The passenger of the order being served now answers on the phone number ending in these digits.
 */
public class PassengerLastFourEvent {
    private final String passengerLastFourNumber;

    public PassengerLastFourEvent(String passengerLastFourNumber) {
        this.passengerLastFourNumber = passengerLastFourNumber;
    }

    public String getPassengerLastFourNumber() {
        return passengerLastFourNumber;
    }
}
