#!/usr/bin/env python3
"""Recomputes the compiler's <excludes> in pom.xml: compiles every source with javac (no source
path, so a file may only use files that are compiled with it), drops each file that has an error,
and repeats until the rest compiles. Run after `mvn -B -q generate-sources` has made R, the AAR
classes and the pull-to-refresh sources in target/.  Usage: python3 .ci/excludes.py"""
import glob, os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
roots = ['src/main/java', 'stubs/libs', 'stubs/server/java']
gen = ['target/ptr/src', 'target/generated-sources/r']
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt',
                '-Dmdep.includeScope=compile'], check=True)
cp = open('target/cp.txt').read().strip() + ':target/classes'
files = {f for r in roots for f in glob.glob(r + '/**/*.java', recursive=True)}
fixed = [f for r in gen for f in glob.glob(r + '/**/*.java', recursive=True)]
out = tempfile.mkdtemp()
while True:
    r = subprocess.run(['javac', '-d', out, '-cp', cp, '-sourcepath', '', '-implicit:none', '-proc:none',
                        '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-nowarn', '-Xmaxerrs', '1000000']
                       + sorted(files) + fixed, capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode == 0:
        break
    if not bad & files:
        sys.exit(r.stderr[-5000:])
    files -= bad
    print('excluded so far:', len({f for ro in roots for f in glob.glob(ro + '/**/*.java', recursive=True)} - files), file=sys.stderr)
allf = {f for ro in roots for f in glob.glob(ro + '/**/*.java', recursive=True)}
ex = sorted(allf - files)
rel = [next(f[len(ro) + 1:] for ro in roots if f.startswith(ro + '/')) for f in ex]
pom = open('pom.xml').read()
a = pom.index('<!-- EXCLUDES-START'); a = pom.index('\n', a) + 1
b = pom.index('            <!-- EXCLUDES-END')
pom = pom[:a] + ''.join('            <exclude>%s</exclude>\n' % x for x in rel) + pom[b:]
open('pom.xml', 'w').write(pom)
print('compiled %d, excluded %d' % (len(files), len(ex)))
