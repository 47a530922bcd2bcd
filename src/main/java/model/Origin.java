package model;

/**
 * Where a value came from: not given (Unknown), solved (Computer) or typed (User). The drawing
 * picks paints by ordinal, so the order stays Unknown, Computer, User.
 */
public enum Origin {
    Unknown,
    Computer,
    User
}
