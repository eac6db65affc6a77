package com.galbevel.remotecontrol.input;

public final class KeyId {
    private char character;
    private int code;

    public KeyId(int code) {
        this.code = code;
        this.character = '\uffff';
    }

    public KeyId(char character) {
        this.character = character;
        this.code = -1;
    }

    public int getCode() {
        return this.code;
    }

    public char getCharacter() {
        return this.character;
    }

    public boolean equals(Object other) {
        return (other instanceof KeyId) && this.code == ((KeyId) other).code && this.character == ((KeyId) other).character;
    }

    /**
     * For example, KeyId(65) hashes to 65 | 65535 = 65535, as does any code from 0 to 65535, and
     * every char key hashes to -1.
     */
    public int hashCode() {
        return this.code | this.character;
    }
}
