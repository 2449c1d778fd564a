#!/usr/bin/env python3
"""Grows or checks the build's exclude list (excludes.txt), for developers.

  python3 build/fixpoint.py [PREFIX ...]

Takes the files under each PREFIX (a path below src/main/java, or all of them with --all) out of
excludes.txt, then runs `mvn compile` again and again, putting back each file of src/main/java
that fails, until the build is green. A new file may wait on the list for the classes it needs,
like a first-commit file. Errors in stubs/ or resources stop it: mend them and run it again. It prints what came in and what stays
out; BUILD/fixpoint-errors.txt keeps the last errors of each file that stays out.
Options: --build-dir DIR (default target), --all.
"""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FIRST = "0313c1e7c780a9a95d225091ba5785b0963aada7"
SRC = "src/main/java/"
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[(\d+),\d+\]|: \((\d+), \d+\))\s*(.*)$")


def first_commit_files():
    out = subprocess.run(["git", "ls-tree", "-r", "--name-only", FIRST, SRC], cwd=ROOT,
                         capture_output=True, text=True).stdout.split()
    return {p[len(SRC):] for p in out}


def read_excludes():
    path = os.path.join(ROOT, "excludes.txt")
    if not os.path.exists(path):
        return [], set()
    lines = open(path, encoding="utf-8").read().splitlines()
    header = [l for l in lines if l.startswith("#") or not l.strip()]
    return header, {l.strip() for l in lines if l.strip() and not l.startswith("#")}


def write_excludes(header, items):
    with open(os.path.join(ROOT, "excludes.txt"), "w", encoding="utf-8") as fh:
        for line in header:
            if line.strip():
                fh.write(line + "\n")
        for item in sorted(items):
            fh.write(item + "\n")


def compile_errors(build_dir):
    # from clean classes: a class left from an earlier round would hide a missing source
    shutil.rmtree(os.path.join(build_dir, "classes"), ignore_errors=True)
    proc = subprocess.run(["mvn", "-o", "-q", "compile", "-Dbuild.dir=" + build_dir], cwd=ROOT,
                          capture_output=True, text=True)
    text = re.sub(r"\x1b\[[0-9;]*m", "", proc.stdout + proc.stderr)
    errors = {}
    last = None
    for line in text.splitlines():
        m = ERR.match(line)
        if m:
            last = errors.setdefault(m.group(1), [])
            last.append("%s: %s" % (m.group(2) or m.group(3), m.group(4)))
        elif last and line.startswith("  symbol:"):
            last[-1] += " (" + " ".join(line.split()[1:]) + ")"
    return proc.returncode, errors, text


def relative(path, build_dir):
    for base in (os.path.join(build_dir, "app-src") + "/", os.path.join(ROOT, SRC)):
        if path.startswith(base):
            return path[len(base):]
    return None


def main():
    args = sys.argv[1:]
    build_dir = os.path.join(ROOT, "target")
    if "--build-dir" in args:
        i = args.index("--build-dir")
        build_dir = os.path.abspath(args[i + 1])
        del args[i:i + 2]
    first = first_commit_files()
    header, excluded = read_excludes()
    before = set(excluded)
    prefixes = [a[len(SRC):] if a.startswith(SRC) else a for a in args if a != "--all"]
    if "--all" in args:
        excluded = set()
    else:
        excluded = {e for e in excluded if not any(e.startswith(p) for p in prefixes)}
    log = {}
    rounds = 0
    while True:
        write_excludes(header, excluded)
        rounds += 1
        code, errors, text = compile_errors(build_dir)
        if code == 0:
            break
        failing = {}
        others = {}
        for path, errs in errors.items():
            rel = relative(path, build_dir)
            if rel is not None:
                failing[rel] = errs
            else:
                others[path] = errs
        if others or not failing:
            for path, errs in others.items():
                print(path)
                for e in errs[:20]:
                    print("   ", e)
            if not others:
                print(text[-4000:])
            print("fixpoint: stopped; errors outside src/main/java (or none parsed)")
            sys.exit(1)
        log.update(failing)
        excluded |= set(failing)
        print("round %d: %d files put back on the list" % (rounds, len(failing)), flush=True)
    came_in = sorted(before - excluded)
    went_out = sorted(excluded - before)
    print("green after %d rounds; %d excluded; %d came in, %d went out" %
          (rounds, len(excluded), len(came_in), len(went_out)))
    for f in came_in:
        print("  in:  " + f)
    for f in went_out:
        print("  out: " + f)
    with open(os.path.join(build_dir, "fixpoint-errors.txt"), "w") as fh:
        for f in sorted(log):
            if f in excluded:
                fh.write(f + "\n")
                for e in log[f][:30]:
                    fh.write("    " + e + "\n")


if __name__ == "__main__":
    main()
