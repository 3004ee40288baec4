#!/usr/bin/env python3
"""Writes pom.xml's list of the 3-D Secure SDK files left out of the build: javac over every SDK file,
leaving out those that fail, until the rest compiles. Needs target/ from a build (classpath.txt, R, AAR classes)."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
t = 'target'
cp = ':'.join([t + '/r-classes', t + '/aar-classes', open(t + '/classpath.txt').read().strip()])
src = 'src/main/java/'
files = sorted(os.path.join(d, f) for r in ['app', 'nts', 'com/alrovan'] for d, _, fs in os.walk(src + r)
               for f in fs if f.endswith('.java') and not re.search(r'\.\d+\.java$', f))
out = set()
while True:
    tmp = tempfile.mkdtemp()
    open(tmp + '/files', 'w').write('\n'.join(f for f in files if f not in out))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', tmp,
                        '-cp', cp, '@' + tmp + '/files'], capture_output=True, text=True)
    failing = set(re.findall(r'^(' + src + r'\S+\.java):\d+: error', r.stderr, re.M))
    if r.returncode == 0 or not failing:
        break
    out |= failing
print(len(files) - len(out), 'SDK files compile,', len(out), 'left out', file=sys.stderr)
pom = open('pom.xml').read()
lines = ''.join('              <exclude>%s</exclude>\n' % f[len(src):] for f in sorted(out))
pom = re.sub(r'(<!-- SDK files left out \(README\) -->\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
