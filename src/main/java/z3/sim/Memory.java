/*
 * Keeps 64 cells and a current address: setAddress picks the cell that store and load use, while
 * the bit and value methods take an explicit address. When a kit is given, its peer is refreshed
 * after store and reset.
 */
package z3.sim;

import z3.basic.Word;
import z3.basic.peer.MemoryPeer;
import z3.basic.peer.Peerkit;

public class Memory {
    MemoryPeer peer;
    int address;

    public Memory(Peerkit peerkit) {
        // The cells array initializer runs before this body, so the array exists here.
        for (int i = 0; i < cells.length; i++) cells[i] = new MemoryCell();
        address = 0;
        if (peerkit != null)
            this.peer = peerkit.createMemory(this);
    }

    MemoryCell cells[] = new MemoryCell[64];

    public void setAddress(int address) {
        this.address = address;
    }

    public void store(boolean sign, Word exponent, Word mantissa) {
        cells[address].store(sign, exponent, mantissa);
        if (peer != null) peer.update();
    }

    public boolean load(Word exponent, Word mantissa) {
        return cells[address].load(exponent, mantissa);
    }

    public void toggleBit(int address, int bit) {
        cells[address].toggleBit(bit);
    }

    public boolean getBit(int address, int bit) {
        return cells[address].getBit(bit);
    }

    public double value(int address) {
        return cells[address].value();
    }

    public void reset() {
        for (int i = 0; i < cells.length; i++)
            cells[i].reset();
        if (peer != null) peer.update();
    }
}
