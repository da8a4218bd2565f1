package app.hotellocation;

/**
 * What the Hilt component is cast to before it fills the fields of its screen.
 */
public interface HotelLocComponent {
}
