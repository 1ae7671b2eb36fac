#!/usr/bin/env python3
"""Server stand-in for the app's *.example hosts (test/development only, not part of the app).

One process answers every host the app calls (they are mapped to 127.0.0.1 by start.sh): plain
HTTP on port 80 and HTTPS on port 443 (certificate made by start.sh in run/). It answers from the
data files in data/ and the files in files/, and keeps posted meanings and votes in memory.

  GET  /promote/v1?package=P          promoted apps (data/promote.json), the asking package left out
  GET  /api/picvoc/cats               topics (data/cats.json)
  GET  /api/picvoc/vocs/<catId>?lang= the topic's words (data/vocs.json) with cat_ids and means
  POST /api/picvoc/save-word-mean     form id, lang, mean, is_user_type: stores the meaning
  POST /api/picvoc/get-word-mean      form id, lang: the meaning held, 404 when none
  POST /api/picvoc/vote               form id, vote=1|0: the word's new like count
  GET  /image/..., /audio/...         files under files/, 404 otherwise
  GET  /news/v1, /news/<id>.html      news list and article pages (data/news.json)

Usage: server.py [--http PORT] [--https PORT] [--cert FILE --key FILE]
"""
import argparse
import html
import json
import os
import ssl
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
# the files' type is told by their first bytes (the lesson audio is WAV under the .mp3 names the lessons give)
MAGIC = {b"\x89PNG": "image/png", b"RIFF": "audio/wav"}


def load(name):
    with open(os.path.join(HERE, "data", name), encoding="utf-8") as f:
        return json.load(f)["items"]


CATS = load("cats.json")
VOCS = {v["id"]: v for v in load("vocs.json")}
PROMOTE = load("promote.json")
NEWS = load("news.json")

lock = threading.Lock()
likes = {i: v["liked"] for i, v in VOCS.items()}
posted_means = {}  # (voc_id, lang) -> mean


def mean_of(voc_id, lang):
    """The meaning held for a word in a language: a posted one first, then the data file's."""
    if (voc_id, lang) in posted_means:
        return posted_means[(voc_id, lang)]
    return VOCS[voc_id]["means"].get(lang)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 30  # a client that stops talking gives up its thread

    def setup(self):
        super().setup()
        # the TLS handshake runs here, on the connection's own thread, so that one slow client
        # does not hold up the accepting thread and with it every other https client
        if isinstance(self.request, ssl.SSLSocket):
            self.request.do_handshake()

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.send_header("Cache-Control", "no-store")
        # one request per connection: no client keeps a pooled socket to a host
        self.send_header("Connection", "close")
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, obj):
        self.send(200, json.dumps(obj, ensure_ascii=False))

    def not_found(self):
        self.send(404, "not found\n", "text/plain; charset=utf-8")

    def do_GET(self):
        url = urlsplit(self.path)
        path, query = url.path, parse_qs(url.query)
        parts = path.strip("/").split("/")
        if path == "/promote/v1":
            asker = query.get("package", [""])[0]
            self.send_json([p for p in PROMOTE if p["package"] != asker])
        elif path == "/api/picvoc/cats":
            self.send_json(CATS)
        elif parts[:3] == ["api", "picvoc", "vocs"] and len(parts) == 4 and parts[3].isdigit():
            self.vocs(int(parts[3]), query.get("lang", ["en"])[0])
        elif path == "/news/v1":
            self.send_json([{k: n[k] for k in ("id", "title", "url")} for n in NEWS])
        elif parts[0] == "news" and len(parts) == 2 and parts[1].endswith(".html"):
            self.article(parts[1][:-len(".html")])
        elif parts[0] in ("image", "audio"):
            self.file(path)
        else:
            self.not_found()

    do_HEAD = do_GET

    def vocs(self, cat_id, lang):
        if not any(c["id"] == cat_id for c in CATS):
            return self.not_found()
        out = []
        with lock:
            for v in VOCS.values():
                if cat_id not in v["cat_ids"]:
                    continue
                word = {k: val for k, val in v.items() if k != "means"}
                word["liked"] = likes[v["id"]]
                mean = mean_of(v["id"], lang)
                word["means"] = ({"voc_id": v["id"], "lang": lang, "mean": mean} if mean is not None
                                 else {"voc_id": v["id"], "lang": "en", "mean": ""})
                out.append(word)
        self.send_json(out)

    def article(self, news_id):
        for n in NEWS:
            if str(n["id"]) == news_id:
                page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>{0}</title></head>" \
                       "<body><h1>{0}</h1><p>{1}</p></body></html>\n"
                return self.send(200, page.format(html.escape(n["title"]), html.escape(n["text"])),
                                 "text/html; charset=utf-8")
        self.not_found()

    def file(self, path):
        full = os.path.normpath(os.path.join(FILES, path.lstrip("/")))
        if not full.startswith(FILES + os.sep) or not os.path.isfile(full):
            return self.not_found()
        with open(full, "rb") as f:
            body = f.read()
        self.send(200, body, MAGIC.get(body[:4], "application/octet-stream"))

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        path = urlsplit(self.path).path
        if path not in ("/api/picvoc/save-word-mean", "/api/picvoc/get-word-mean", "/api/picvoc/vote"):
            return self.not_found()
        voc_id = int(form["id"]) if form.get("id", "").isdigit() else None
        if voc_id not in VOCS:
            return self.not_found()
        lang = form.get("lang", "")
        if path == "/api/picvoc/vote":
            if form.get("vote") not in ("0", "1"):
                return self.send(400, "vote must be 1 or 0\n", "text/plain; charset=utf-8")
            with lock:
                count = likes[voc_id] = likes[voc_id] + 1 if form["vote"] == "1" else max(likes[voc_id] - 1, 0)
            return self.send(200, str(count), "text/plain; charset=utf-8")
        if path == "/api/picvoc/save-word-mean":
            if not lang or "mean" not in form:
                return self.send(400, "lang and mean are needed\n", "text/plain; charset=utf-8")
            with lock:
                posted_means[(voc_id, lang)] = form["mean"]
        with lock:
            mean = mean_of(voc_id, lang)
        if mean is None:
            return self.not_found()
        self.send_json({"voc_id": voc_id, "lang": lang, "mean": mean})


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--http", type=int, default=80)
    ap.add_argument("--https", type=int, default=443)
    ap.add_argument("--cert", default=os.path.join(HERE, "run", "cert.pem"))
    ap.add_argument("--key", default=os.path.join(HERE, "run", "key.pem"))
    args = ap.parse_args()
    ThreadingHTTPServer.request_queue_size = 64  # a screen loads many pictures at once
    plain = ThreadingHTTPServer((args.bind, args.http), Handler)
    secure = ThreadingHTTPServer((args.bind, args.https), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(args.cert, args.key)
    secure.socket = ctx.wrap_socket(secure.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=secure.serve_forever, daemon=True).start()
    print("serving http on %s:%d and https on %s:%d" % (args.bind, args.http, args.bind, args.https), flush=True)
    plain.serve_forever()


if __name__ == "__main__":
    main()
