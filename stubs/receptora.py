#!/usr/bin/env python3
"""Stand-in for the alarm receiver (a device), on socat's virtual serial pair.

It gives the program a serial port to open (PORTA, default /tmp/ttyReceptora) and, like a receiver,
writes each message it is given on the other end, ended by DC4 (0x14): event messages
"5011 18AAAAQEEEPPUUU" (account, qualifier E/R/P, event, partition, user) and heartbeats holding "@".
Messages are read from standard input, one per line; after each one it prints what the program
answered, in hex ("resposta: 06" is the ACK). It stops, and the port goes, when its input ends.

    python3 stubs/receptora.py [--porta /tmp/ttyReceptora]
"""
import argparse, os, select, signal, subprocess, sys, time

DC4 = b'\x14'

def main():
    args = argparse.ArgumentParser(description='Stand-in for the alarm receiver')
    args.add_argument('--porta', default='/tmp/ttyReceptora', help="the program's end of the serial pair")
    porta = args.parse_args().porta
    dispositivo = porta + '-receptora'
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    for link in (porta, dispositivo):
        if os.path.lexists(link):
            os.remove(link)
    socat = subprocess.Popen(['socat', f'pty,raw,echo=0,link={porta}', f'pty,raw,echo=0,link={dispositivo}'])
    try:
        for _ in range(50):
            if os.path.exists(porta) and os.path.exists(dispositivo):
                break
            time.sleep(0.1)
        fd = os.open(dispositivo, os.O_RDWR | os.O_NOCTTY)
        print(f'porta pronta: {porta}', flush=True)
        for linha in sys.stdin:
            mensagem = linha.rstrip('\r\n')
            if not mensagem:
                continue
            while select.select([fd], [], [], 0)[0]:
                os.read(fd, 256)
            os.write(fd, mensagem.encode('ascii') + DC4)
            resposta = b''
            fim = time.time() + 5
            while time.time() < fim and not resposta:
                if select.select([fd], [], [], 0.2)[0]:
                    resposta += os.read(fd, 256)
            print(f'resposta: {resposta.hex(" ") if resposta else "nenhuma"}', flush=True)
    finally:
        socat.terminate()

if __name__ == '__main__':
    main()
