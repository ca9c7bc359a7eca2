#!/usr/bin/env python3
"""Stand-in for the app's PHP web API (pantausehatdokter/*.php), which can't be reached here: it answers
from data.json beside it (or DATA_FILE), held in memory. Usage: python3 stubs/api_server.py PORT [DATA_FILE]"""
import datetime
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA = json.load(open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "data.json")))


def patients_of(form):
    return {p["id"]: p for p in DATA["pasien"] if p["id_dokter"] == form.get("id_user")}


def ambil_data_pasien(form):
    """The records of the doctor's patients, newest first, numbered no 1..N; ten after offset."""
    patients = patients_of(form)
    records = [r for r in DATA["data_pasien"] if r["id_pasien"] in patients]
    records.sort(key=lambda r: (r["tanggal"], int(r["id"])), reverse=True)
    offset = int(form.get("offset") or 0)
    return [dict(r, no=no, nama_pasien=patients[r["id_pasien"]]["nama"], foto_profil=patients[r["id_pasien"]]["foto_profil"])
            for no, r in enumerate(records, 1) if no > offset][:10]


def simpan_data_pasien(form):
    """Stores one record, dated today, for a patient of that doctor."""
    if form.get("id_pasien") not in patients_of(form):
        return []
    record = {k: form.get(k, "") for k in ("id_pasien", "suhu", "oximeter", "berat_badan", "tekanan_darah", "catatan_dokter")}
    record.update(id=str(max(int(r["id"]) for r in DATA["data_pasien"]) + 1), tanggal=str(datetime.date.today()), catatan_pasien="")
    DATA["data_pasien"].append(record)
    return [record]


def ambil_review_pasien(form):
    return [r for r in DATA["review"] if r["id_pasien"] == form.get("id_pasien")]


def ambil_data_rawat(form):
    return [r for r in DATA["rawat"] if r["id_user"] == form.get("id_user")]


API = {"ambil_data_pasien.php": ambil_data_pasien, "simpan_data_pasien.php": simpan_data_pasien,
       "ambil_review_pasien.php": ambil_review_pasien, "ambil_data_rawat.php": ambil_data_rawat}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        folder, _, name = self.path.rpartition("/")
        if folder != "/pantausehatdokter" or name not in API:
            return self.send_error(404)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        data = API[name]({k: v[0] for k, v in parse_qs(body).items()})
        answer = json.dumps({"success": "1" if data else "0", "data": data}).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("stand-in API on http://127.0.0.1:%d/" % server.server_port, flush=True)
    server.serve_forever()
