/*
 * Builds Ping messages: newBuilder pairs a fresh builder with a new Ping in result, copy merges
 * values into a new builder, and buildChecked hands result over once and then sets it to null. The
 * other overrides route to one of four methods: copy, mergeFromMessage, the stream-reading
 * mergeFrom, or buildChecked. As a result, clone and the builder-returning overrides all yield a
 * new builder filled from the current result. After a build, result is null, and a second build
 * throws IllegalStateException.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.ar;
import com.a.a.as;
import com.a.a.bw;
import com.a.a.ce;
import com.a.a.cp;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.de;
import com.a.a.dj;
import com.a.a.dn;

public final class AckBuilder extends bw {

    /**
     * Owned by this builder until a build; null afterwards marks the builder as spent.
     */
    private Ping result;

    private AckBuilder() {
    }

    static AckBuilder newBuilder() {
        final AckBuilder ackBuilder = new AckBuilder();
        ackBuilder.result = new Ping();
        return ackBuilder;
    }

    private Ping buildChecked() {
        // The b() test comes first, so an unfinished result fails with the exception from d before
        // the spent state is examined; the result != null guard keeps that test from running on a
        // spent builder.
        if (this.result != null && !this.result.b()) {
            throw d(this.result);
        }
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        final Ping result = this.result;
        this.result = null;
        return result;
    }

    private AckBuilder copy() {
        return AckBuilder.newBuilder().mergeFrom(this.result);
    }

    @Override
    public final as a() {
        return Ping.getDescriptor();
    }

    @Override
	protected final dc e() {
        return this.result;
    }

    /**
     * Merging the shared default instance is skipped by identity; otherwise no Ping fields are
     * copied here, and only what c_() returns is passed to b.
     */
    public final AckBuilder mergeFrom(final Ping ping) {
        if (ping == Ping.getDefaultInstance()) {
            return this;
        }
        this.b(ping.c_());
        return this;
    }

    private AckBuilder mergeFromMessage(final cr other) {
        if (other instanceof Ping) {
            return this.mergeFrom((Ping)other);
        }
        super.a_5(other);
        return this;
    }

    private AckBuilder mergeFrom(final de input, final cp cp) {
        final ce unknownFields = ar.a(this.l());
        // Reads tags until input.a() gives 0; every other tag goes through this.a, and a false
        // return there also ends the loop. Both exits store the collected unknownFields before
        // returning.
        while (true) {
            final int tag = input.a();
            switch (tag) {
                default: {
                    if (!this.a(input, unknownFields, cp, tag)) {
                        this.a(unknownFields.i());
                        return this;
                    }
                    continue;
                }
                case 0: {
                    this.a(unknownFields.i());
                    return this;
                }
            }
        }
    }

    @Override
	public final Object clone() {
        return this.copy();
    }

    @Override
	public final cr h() {
        return this.buildChecked();
    }

    @Override
	public final dj a_5(final cr cr) {
        return this.mergeFromMessage(cr);
    }

    @Override
	public final dj a_6(final de input, final cp cp) {
        return this.mergeFrom(input, cp);
    }

    @Override
	public final com.a.a.r i() {
        return this.buildChecked();
    }

    @Override
	public final com.a.a.h j_2() {
        return this.copy();
    }

    @Override
	public final an b(final cr cr) {
        return this.mergeFromMessage(cr);
    }

    @Override
	public final dn b(final de input, final cp cp) {
        return this.mergeFrom(input, cp);
    }

    @Override
	public final bw f_2() {
        return this.copy();
    }

    @Override
	public final dj g_2() {
        return this.copy();
    }

    @Override
	public final com.a.a.h c_3(final de input, final cp cp) {
        return this.mergeFrom(input, cp);
    }
}
