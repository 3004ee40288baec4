package app.text;

public class TeaKeySchedule {
}
